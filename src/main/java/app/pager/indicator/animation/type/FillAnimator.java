/*
 * Adds ring-to-disc filling to the color change: beside the two color holders it animates a radius
 * and a stroke, each with a reverse holder for the dot being left. createAnimator keeps the
 * interpolator and update listener from ColorAnimator's version and then replaces the holders with
 * all six. Because that listener is the method reference this::onAnimationUpdated, frames reach
 * this class's override, which reads all six values into one FillAnimationValue.
 */
package app.pager.indicator.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.value.type.FillAnimationValue;

/**
 * Unselected dots are rings of the given stroke; the selected dot is filled. Each dot is drawn as
 * a ring whose outer edge stays at radius: its stroke grows from stroke to radius while the
 * ring's centre line moves from radius - stroke / 2 to radius / 2, which fills it.
 */
public class FillAnimator extends ColorAnimator {

    public static final String ANIMATION_RADIUS = "ANIMATION_RADIUS";
    public static final String ANIMATION_RADIUS_REVERSE = "ANIMATION_RADIUS_REVERSE";
    public static final String ANIMATION_STROKE = "ANIMATION_STROKE";
    public static final String ANIMATION_STROKE_REVERSE = "ANIMATION_STROKE_REVERSE";

    public int radius;
    public int stroke;

    public FillAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = super.createAnimator();
        animator.setValues(createColorPropertyHolder(false), createColorPropertyHolder(true),
                createRadiusPropertyHolder(false), createRadiusPropertyHolder(true),
                createStrokePropertyHolder(false), createStrokePropertyHolder(true));
        return animator;
    }

    public PropertyValuesHolder createRadiusPropertyHolder(boolean reverse) {
        // This uses integer division. With radius 10 and stroke 4, the ring's centre line starts
        // at 8, since 8 + 4 / 2 gives an outer edge of 10. It ends at 5, where a stroke of 10
        // covers everything from 0 to 10 and the dot looks filled.
        int ringRadius = radius - stroke / 2;
        int filledRadius = radius / 2;
        PropertyValuesHolder holder;
        if (reverse) {
            holder = PropertyValuesHolder.ofInt(ANIMATION_RADIUS_REVERSE, filledRadius, ringRadius);
        } else {
            holder = PropertyValuesHolder.ofInt(ANIMATION_RADIUS, ringRadius, filledRadius);
        }
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    public PropertyValuesHolder createStrokePropertyHolder(boolean reverse) {
        PropertyValuesHolder holder;
        if (reverse) {
            // The dot being left runs the same values backwards, from a stroke as wide as radius
            // down to the ring's stroke.
            holder = PropertyValuesHolder.ofInt(ANIMATION_STROKE_REVERSE, radius, stroke);
        } else {
            holder = PropertyValuesHolder.ofInt(ANIMATION_STROKE, stroke, radius);
        }
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    @Override
    public void onAnimationUpdated(ValueAnimator animation) {
        FillAnimationValue value = new FillAnimationValue();
        applyColors(value, animation);
        // Each name must match a holder set in createAnimator; getAnimatedValue returns a boxed
        // Integer, which the cast unboxes.
        value.radius = (int) animation.getAnimatedValue(ANIMATION_RADIUS);
        value.radiusReverse = (int) animation.getAnimatedValue(ANIMATION_RADIUS_REVERSE);
        value.stroke = (int) animation.getAnimatedValue(ANIMATION_STROKE);
        value.strokeReverse = (int) animation.getAnimatedValue(ANIMATION_STROKE_REVERSE);
        listener.applyState(value);
    }
}
