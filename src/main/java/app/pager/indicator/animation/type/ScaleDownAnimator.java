package app.pager.indicator.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

import app.pager.indicator.animation.AnimatorFactory;

/**
 * The opposite of ScaleAnimator: unselected dots keep the full radius and the selected dot
 * shrinks to radius * scaleFactor.
 */
public class ScaleDownAnimator extends ScaleAnimator {

    public ScaleDownAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    @Override
    public PropertyValuesHolder createScalePropertyHolder(boolean reverse) {
        int scaledRadius = (int) (radius * scaleFactor);
        PropertyValuesHolder holder;
        if (reverse) {
            holder = PropertyValuesHolder.ofInt(ANIMATION_SCALE_REVERSE, scaledRadius, radius);
        } else {
            holder = PropertyValuesHolder.ofInt(ANIMATION_SCALE, radius, scaledRadius);
        }
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }
}
