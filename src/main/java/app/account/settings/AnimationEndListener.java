/*
 * Bridges the splash drop animation to the next step: when the animator built by
 * LayoutChangeListener ends, it calls SplashFragment.triggerFetch on the fragment, which it
 * reaches through the listener's owner field.
 */
package app.account.settings;

import android.animation.Animator;

public class AnimationEndListener implements Animator.AnimatorListener
{
    public final LayoutChangeListener owner;

    public AnimationEndListener ( final LayoutChangeListener owner )
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart ( final Animator animation )
    {
    }

    @Override
    public void onAnimationEnd ( final Animator animation )
    {
        // Only the end event does anything; the start, cancel and repeat callbacks are left empty.
        SplashFragment.triggerFetch ( owner.owner );
    }

    @Override
    public void onAnimationCancel ( final Animator animation )
    {
    }

    @Override
    public void onAnimationRepeat ( final Animator animation )
    {
    }
}
