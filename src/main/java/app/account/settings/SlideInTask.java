/*
 * Starts the drop animator that LayoutChangeListener stored on SplashFragment, after that
 * listener's 500 ms delay.
 */
package app.account.settings;

public class SlideInTask implements Runnable
{
    public final LayoutChangeListener owner;

    public SlideInTask ( final LayoutChangeListener owner )
    {
        this.owner = owner;
    }

    @Override
    public void run ()
    {
        SplashFragment.getDropAnimator ( owner.owner ).start ();
    }
}
