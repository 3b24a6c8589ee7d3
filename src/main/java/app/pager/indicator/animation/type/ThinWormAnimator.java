package app.pager.indicator.animation.type;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.pager.indicator.animation.AnimatorFactory;

import java.util.ArrayList;

/**
 * A worm whose edges move together with a short delay while its thickness halves and grows back.
 * AnimationManager builds the set with four children, played together: leading edge, trailing
 * edge (delayed by a fifth), thinning and thickening (delayed by a half).
 */
public class ThinWormAnimator extends WormAnimator {

    public ThinWormAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    public ValueAnimator createHeightAnimator(int fromHeight, int toHeight, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            value.setHeight((int) animation.getAnimatedValue());
            listener.applyState(value);
        });
        return animator;
    }

    /**
     * Re-times the four children for the new duration: edges 0.8 (the trailing one delayed by
     * 0.2), thickness 0.5 each (the second delayed by 0.5).
     */
    @Override
    public ThinWormAnimator withDuration(long duration) {
        animationDuration = duration;
        ArrayList<Animator> children = animator.getChildAnimations();
        if (children.size() == 4) {
            long rectDuration = (long) (duration * 0.8);
            long halfDuration = (long) (duration * 0.5);
            children.get(0).setDuration(rectDuration);
            children.get(1).setDuration(rectDuration);
            children.get(1).setStartDelay((long) (duration * 0.2));
            children.get(2).setDuration(halfDuration);
            children.get(3).setDuration(halfDuration);
            children.get(3).setStartDelay(halfDuration);
        }
        return this;
    }

    @Override
    public ThinWormAnimator progress(float progress) {
        long playTime = (long) (progress * animationDuration);
        // The children run together, so each one starts after its own delay.
        for (Animator child : animator.getChildAnimations()) {
            seek(child, playTime - child.getStartDelay());
        }
        return this;
    }
}
