/*
 * Lets two dots trade places. One holder moves the selected dot from coordinateStart to
 * coordinateEnd, while a reverse holder moves the other dot the opposite way over the same time.
 * Each frame puts both coordinates into a new SwapAnimationValue for the listener. progress seeks
 * to a share of animationDuration.
 */
package app.pager.indicator.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.value.type.SwapAnimationValue;

/**
 * The selected dot moves from coordinateStart to coordinateEnd while the dot at the end moves the
 * other way, so the two trade places.
 */
public class SwapAnimator extends BaseAnimator<ValueAnimator> {

    public static final String ANIMATION_COORDINATE = "ANIMATION_COORDINATE";
    public static final String ANIMATION_COORDINATE_REVERSE = "ANIMATION_COORDINATE_REVERSE";

    public int coordinateStart;
    public int coordinateEnd;

    public SwapAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Both holders share one interpolator, so they cross at the midpoint. With 30 and 90,
        // progress 0.5 seeks to 175 of 350 ms, where the accelerate-decelerate curve gives 0.5, so
        // both coordinates are 60.
        animator.setValues(createPropertyHolder(ANIMATION_COORDINATE, coordinateStart, coordinateEnd),
                createPropertyHolder(ANIMATION_COORDINATE_REVERSE, coordinateEnd, coordinateStart));
        animator.addUpdateListener(animation -> {
            SwapAnimationValue value = new SwapAnimationValue();
            value.coordinate = (int) animation.getAnimatedValue(ANIMATION_COORDINATE);
            value.coordinateReverse = (int) animation.getAnimatedValue(ANIMATION_COORDINATE_REVERSE);
            listener.applyState(value);
        });
        return animator;
    }

    /**
     * IntEvaluator keeps every frame value a whole number.
     */
    public PropertyValuesHolder createPropertyHolder(String propertyName, int start, int end) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(propertyName, start, end);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    @Override
    public SwapAnimator progress(float progress) {
        animator.setCurrentPlayTime((long) (progress * animationDuration));
        return this;
    }
}
