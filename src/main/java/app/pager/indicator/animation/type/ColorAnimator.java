/*
 * Animates two colors at once for the indicator's dots. One holder takes the dot being selected
 * from colorStart to colorEnd, and the other takes the dot being left from colorEnd back to
 * colorStart. Each frame builds a new ColorAnimationValue and passes it to the listener. progress
 * lets a scroll drive the same animator by hand. FillAnimator and ScaleAnimator reuse the color
 * holders and applyColors, adding their own holders beside them.
 */
package app.pager.indicator.animation.type;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.value.type.ColorAnimationValue;

/**
 * The selected dot turns from colorStart (unselected) to colorEnd (selected); the dot being left
 * turns back.
 */
public class ColorAnimator extends BaseAnimator<ValueAnimator> {

    /**
     * These are the holder names; applyColors reads each frame's values back by these same
     * strings, so the two must match.
     */
    public static final String ANIMATION_COLOR = "ANIMATION_COLOR";
    public static final String ANIMATION_COLOR_REVERSE = "ANIMATION_COLOR_REVERSE";

    public int colorStart;
    public int colorEnd;

    public ColorAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Holders start from the current colors, so the animator always has values.
        animator.setValues(createColorPropertyHolder(false), createColorPropertyHolder(true));
        animator.addUpdateListener(this::onAnimationUpdated);
        return animator;
    }

    /**
     * ArgbEvaluator blends the two colors channel by channel rather than as plain integers, so the
     * midpoint is a mixed color and not a numeric average.
     */
    public PropertyValuesHolder createColorPropertyHolder(boolean reverse) {
        PropertyValuesHolder holder;
        if (reverse) {
            holder = PropertyValuesHolder.ofInt(ANIMATION_COLOR_REVERSE, colorEnd, colorStart);
        } else {
            holder = PropertyValuesHolder.ofInt(ANIMATION_COLOR, colorStart, colorEnd);
        }
        holder.setEvaluator(new ArgbEvaluator());
        return holder;
    }

    public void onAnimationUpdated(ValueAnimator animation) {
        ColorAnimationValue value = new ColorAnimationValue();
        applyColors(value, animation);
        listener.applyState(value);
    }

    final void applyColors(ColorAnimationValue value, ValueAnimator animation) {
        value.color = (int) animation.getAnimatedValue(ANIMATION_COLOR);
        value.colorReverse = (int) animation.getAnimatedValue(ANIMATION_COLOR_REVERSE);
    }

    @Override
    public ColorAnimator progress(float progress) {
        // Example: progress 0.5 with the default 350 ms seeks to 175 ms; the interpolator then
        // decides how far the colors have moved at that time.
        animator.setCurrentPlayTime((long) (progress * animationDuration));
        return this;
    }
}
