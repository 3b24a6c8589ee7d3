/*
 * Moves the selected dot along the row. One integer holder runs from coordinateStart to
 * coordinateEnd, and each frame sends a new SlideAnimationValue with the current coordinate to the
 * listener. progress seeks the animator to a share of animationDuration so a scroll can drive it.
 */
package app.pager.indicator.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.value.type.SlideAnimationValue;

/**
 * The selected dot slides from coordinateStart to coordinateEnd.
 */
public class SlideAnimator extends BaseAnimator<ValueAnimator> {

    public static final String ANIMATION_COORDINATE = "ANIMATION_COORDINATE";

    public int coordinateStart;
    public int coordinateEnd;

    public SlideAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The two ints are read as they stand when this runs, during BaseAnimator's constructor;
        // later changes to the fields do not reach this holder.
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(ANIMATION_COORDINATE, coordinateStart, coordinateEnd);
        holder.setEvaluator(new IntEvaluator());
        animator.setValues(holder);
        animator.addUpdateListener(animation -> {
            SlideAnimationValue value = new SlideAnimationValue();
            value.coordinate = (int) animation.getAnimatedValue(ANIMATION_COORDINATE);
            listener.applyState(value);
        });
        return animator;
    }

    @Override
    public SlideAnimator progress(float progress) {
        // Example: 0.5 of the default 350 ms seeks to 175 ms.
        animator.setCurrentPlayTime((long) (progress * animationDuration));
        return this;
    }
}
