/*
 * Animates a worm-shaped selection on a pager indicator. with() builds an AnimatorSet of two int
 * animators that play one after the other. The first moves the rectangle's leading edge from the
 * start dot to the end dot, and the second then brings the trailing edge after it. Both write into
 * the one shared WormAnimationValue and report each frame to the listener. withDuration and
 * progress work on those two children, so the set should be built by with() before they are
 * called.
 */
package app.pager.indicator.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.value.type.WormAnimationValue;

/**
 * A rectangle stretches from the start dot to the end dot: first its leading edge moves, then its
 * trailing edge follows, each for half the duration.
 */
public class WormAnimator extends BaseAnimator<AnimatorSet> {

    /**
     * Together with the next three fields, these hold the last parameters with() built for;
     * hasChanges compares against them.
     */
    public int coordinateStart;
    public int coordinateEnd;
    public int radius;
    public boolean isRightSide;

    /**
     * Edges of the square around the start dot that each run begins from; start() restores them.
     */
    public int rectLeftEdge;
    public int rectRightEdge;

    /**
     * One frame object is reused for every update, so the listener gets the same instance each
     * time.
     */
    public WormAnimationValue value = new WormAnimationValue();

    public WormAnimator(AnimatorFactory.ValueListener listener) {
        super(listener);
    }

    @Override
    public AnimatorSet createAnimator() {
        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    public WormAnimator with(int coordinateStart, int coordinateEnd, int radius, boolean isRightSide) {
        // Same parameters keep the current set and its animators; any difference replaces the
        // whole set.
        if (hasChanges(coordinateStart, coordinateEnd, radius, isRightSide)) {
            animator = createAnimator();
            this.coordinateStart = coordinateStart;
            this.coordinateEnd = coordinateEnd;
            this.radius = radius;
            this.isRightSide = isRightSide;
            rectLeftEdge = coordinateStart - radius;
            rectRightEdge = coordinateStart + radius;
            value.rectStart = rectLeftEdge;
            value.rectEnd = rectRightEdge;
            value.setHeight(radius * 2);
            RectValues rectValues = createRectValues(isRightSide);
            // Integer division splits the duration between the two halves, so 351 ms gives two
            // halves of 175 ms each.
            long halfDuration = animationDuration / 2;
            ValueAnimator straightAnimator = createWormAnimator(rectValues.fromValue, rectValues.toValue,
                    halfDuration, false, value);
            ValueAnimator reverseAnimator = createWormAnimator(rectValues.reverseFromValue,
                    rectValues.reverseToValue, halfDuration, true, value);
            // The trailing edge only starts once the leading edge has arrived, which stretches and
            // then shrinks the rectangle.
            animator.playSequentially(straightAnimator, reverseAnimator);
        }
        return this;
    }

    public WormAnimator withDuration(long duration) {
        animationDuration = duration;
        // Keeps each child at half of the new total, in the same way with() splits it.
        for (Animator child : animator.getChildAnimations()) {
            child.setDuration(duration / 2);
        }
        return this;
    }

    public boolean hasChanges(int coordinateStart, int coordinateEnd, int radius, boolean isRightSide) {
        return this.coordinateStart != coordinateStart || this.coordinateEnd != coordinateEnd
                || this.radius != radius || this.isRightSide != isRightSide;
    }

    /**
     * The leading edge (right edge when moving right) goes from the start dot to the end dot; the
     * trailing edge follows it.
     */
    public RectValues createRectValues(boolean isRightSide) {
        RectValues rectValues = new RectValues();
        // Example moving right with start 50, end 110 and radius 10: the right edge goes from 60
        // to 120, then the left edge goes from 40 to 100.
        if (isRightSide) {
            rectValues.fromValue = coordinateStart + radius;
            rectValues.toValue = coordinateEnd + radius;
            rectValues.reverseFromValue = coordinateStart - radius;
            rectValues.reverseToValue = coordinateEnd - radius;
        } else {
            rectValues.fromValue = coordinateStart - radius;
            rectValues.toValue = coordinateEnd - radius;
            rectValues.reverseFromValue = coordinateStart + radius;
            rectValues.reverseToValue = coordinateEnd + radius;
        }
        return rectValues;
    }

    public ValueAnimator createWormAnimator(int fromValue, int toValue, long duration, boolean reverse,
                                            WormAnimationValue value) {
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int edge = (int) animation.getAnimatedValue();
            // The straight animator moves the leading edge, the reverse one the trailing edge.
            if (isRightSide != reverse) {
                value.rectEnd = edge;
            } else {
                value.rectStart = edge;
            }
            listener.applyState(value);
        });
        return animator;
    }

    /**
     * A replay starts again from the square around the start dot.
     */
    @Override
    public void start() {
        // The reset is skipped while running so that a running animation is not made to jump.
        if (animator != null && !animator.isRunning()) {
            value.rectStart = rectLeftEdge;
            value.rectEnd = rectRightEdge;
            value.setHeight(radius * 2);
        }
        super.start();
    }

    @Override
    public WormAnimator progress(float progress) {
        // Each child is seeked by the time left after the children before it. With 350 ms and
        // progress 0.6, playTime is 210, so the first child gets 210 and the second gets 210 − 175
        // = 35.
        long playTime = (long) (progress * animationDuration);
        long offset = 0;
        for (Animator child : animator.getChildAnimations()) {
            seek(child, playTime - offset);
            offset += child.getDuration();
        }
        return this;
    }

    /**
     * Start and end values of the leading edge (from/to) and of the trailing edge (reverse).
     */
    public static class RectValues {
        public int fromValue;
        public int toValue;
        public int reverseFromValue;
        public int reverseToValue;
    }
}
