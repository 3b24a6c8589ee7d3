package app.pager.indicator.animation.type;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.pager.indicator.animation.AnimatorFactory;

/**
 * Base of the indicator animators. The animator is created on construction; subclasses build
 * its values and report each frame to the listener.
 */
public abstract class BaseAnimator<T extends Animator> {

    public long animationDuration = 350;
    public AnimatorFactory.ValueListener listener;
    public T animator;

    public BaseAnimator(AnimatorFactory.ValueListener listener) {
        this.listener = listener;
        // Called before the subclass fields are initialized, so createAnimator may only read
        // fields that are still at their defaults.
        this.animator = createAnimator();
    }

    public abstract T createAnimator();

    /**
     * Moves the animation to the given fraction (0 to 1) of its duration without running it.
     */
    public abstract BaseAnimator progress(float progress);

    public BaseAnimator duration(long duration) {
        animationDuration = duration;
        if (animator instanceof ValueAnimator) {
            animator.setDuration(duration);
        }
        return this;
    }

    public void start() {
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * Seeks one child animator to the given time of its own run, clamped to its duration.
     */
    static void seek(Animator child, long time) {
        if (child instanceof ValueAnimator) {
            long playTime = Math.max(0, Math.min(time, child.getDuration()));
            ((ValueAnimator) child).setCurrentPlayTime(playTime);
        }
    }
}
