package app.pager.indicator.animation;

import app.pager.indicator.animation.type.ColorAnimator;
import app.pager.indicator.animation.type.DropAnimator;
import app.pager.indicator.animation.type.FillAnimator;
import app.pager.indicator.animation.type.ScaleAnimator;
import app.pager.indicator.animation.type.ScaleDownAnimator;
import app.pager.indicator.animation.type.SlideAnimator;
import app.pager.indicator.animation.type.SwapAnimator;
import app.pager.indicator.animation.type.ThinWormAnimator;
import app.pager.indicator.animation.type.WormAnimator;
import app.pager.indicator.value.AnimationValue;

/**
 * Keeps one animator per animation type. AnimationManager creates each on first use; all of
 * them report their frames to the same listener.
 */
public class AnimatorFactory {

    public ValueListener listener;

    public ColorAnimator colorAnimator;
    public ScaleAnimator scaleAnimator;
    public WormAnimator wormAnimator;
    public SlideAnimator slideAnimator;
    public FillAnimator fillAnimator;
    public ThinWormAnimator thinWormAnimator;
    public DropAnimator dropAnimator;
    public SwapAnimator swapAnimator;
    public ScaleDownAnimator scaleDownAnimator;

    public AnimatorFactory(ValueListener listener) {
        this.listener = listener;
    }

    /**
     * Receives every frame value an animator computes.
     */
    public interface ValueListener {
        void applyState(AnimationValue value);
    }
}
