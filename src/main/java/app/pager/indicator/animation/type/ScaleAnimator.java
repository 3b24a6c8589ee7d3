/*
 * Adds a size change to the color change: a scale holder takes the selected dot from radius *
 * scaleFactor up to radius, and a reverse holder takes the dot being left back down. with sets the
 * colors, radius and factor, and rebuilds all four holders only when one of them differs. Each
 * frame reads the colors and both radii into one ScaleAnimationValue. ScaleDownAnimator overrides
 * only the scale holder, which with and createAnimator call through this.
 */
package app.pager.indicator.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.value.type.ScaleAnimationValue;

/**
 * Unselected dots are drawn at radius * scaleFactor. The selected dot grows to the full radius
 * while changing color; the dot being left shrinks back.
 */
public class ScaleAnimator extends ColorAnimator {

    public static final String ANIMATION_SCALE = "ANIMATION_SCALE";
    public static final String ANIMATION_SCALE_REVERSE = "ANIMATION_SCALE_REVERSE";

    public int radius;
    public float scaleFactor;

    public ScaleAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = super.createAnimator();
        animator.setValues(createColorPropertyHolder(false), createColorPropertyHolder(true),
                createScalePropertyHolder(false), createScalePropertyHolder(true));
        return animator;
    }

    public ScaleAnimator with(int colorStart, int colorEnd, int radius, float scaleFactor) {
        // When nothing changed, the holders already set are left alone. Since the fields start at
        // 0, a first call with all zeros also changes nothing.
        if (animator != null && (this.colorStart != colorStart || this.colorEnd != colorEnd
                || this.radius != radius || this.scaleFactor != scaleFactor)) {
            this.colorStart = colorStart;
            this.colorEnd = colorEnd;
            this.radius = radius;
            this.scaleFactor = scaleFactor;
            animator.setValues(createColorPropertyHolder(false), createColorPropertyHolder(true),
                    createScalePropertyHolder(false), createScalePropertyHolder(true));
        }
        return this;
    }

    public PropertyValuesHolder createScalePropertyHolder(boolean reverse) {
        // The cast truncates toward zero: radius 9 with scaleFactor 0.5 gives 4, and radius 10
        // with 0.25 gives 2.
        int scaledRadius = (int) (radius * scaleFactor);
        PropertyValuesHolder holder;
        if (reverse) {
            holder = PropertyValuesHolder.ofInt(ANIMATION_SCALE_REVERSE, radius, scaledRadius);
        } else {
            holder = PropertyValuesHolder.ofInt(ANIMATION_SCALE, scaledRadius, radius);
        }
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    @Override
    public void onAnimationUpdated(ValueAnimator animation) {
        ScaleAnimationValue value = new ScaleAnimationValue();
        applyColors(value, animation);
        value.radius = (int) animation.getAnimatedValue(ANIMATION_SCALE);
        value.radiusReverse = (int) animation.getAnimatedValue(ANIMATION_SCALE_REVERSE);
        listener.applyState(value);
    }
}
