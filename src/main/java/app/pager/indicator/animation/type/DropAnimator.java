package app.pager.indicator.animation.type;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.value.type.DropAnimationValue;

/**
 * A drop leaves the row, travels along the indicator (width) while rising and shrinking (height,
 * radius), and falls back onto the selected dot. AnimationManager builds the set's children.
 */
public class DropAnimator extends BaseAnimator<AnimatorSet> {

    public int widthStart;
    public int widthEnd;
    public int heightStart;
    public int heightEnd;
    public int radius;

    public DropAnimationValue value = new DropAnimationValue();

    public DropAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    @Override
    public AnimatorSet createAnimator() {
        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    public ValueAnimator createValueAnimator(int fromValue, int toValue, long duration, AnimationType type) {
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int frameValue = (int) animation.getAnimatedValue();
            switch (type) {
                case Width:
                    value.width = frameValue;
                    break;
                case Height:
                    value.height = frameValue;
                    break;
                case Radius:
                    value.radius = frameValue;
                    break;
            }
            listener.applyState(value);
        });
        return animator;
    }

    @Override
    public DropAnimator progress(float progress) {
        // The children are chained (play/with/before), so the set itself places them in time.
        animator.setCurrentPlayTime((long) (progress * animationDuration));
        return this;
    }

    /**
     * Which part of the drop a child animator drives.
     */
    public enum AnimationType {Width, Height, Radius}
}
