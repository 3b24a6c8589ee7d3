/*
 * Builds the splash screen's falling-drop animation once the watched view is laid out. It reads
 * the display height and makes an animator that moves the drop view down while fading it out. It
 * stores that animator on SplashFragment and attaches AnimationEndListener. It then posts
 * SlideInTask, which starts the animator after a delay.
 */
package app.account.settings;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class LayoutChangeListener implements View.OnLayoutChangeListener
{
    public final SplashFragment owner;

    public LayoutChangeListener ( final SplashFragment owner )
    {
        this.owner = owner;
    }


    @Override
    public void onLayoutChange ( final View v, final int left, final int top, final int right,
                                 final int bottom, final int oldLeft, final int oldTop,
                                 final int oldRight, final int oldBottom )
    {
        final Display display = owner.getActivity()
                                              .getWindowManager ()
                                              .getDefaultDisplay ();
        final Point size = new Point ();
        display.getSize ( size );
        final int screenHeight = size.y;
        // The drop moves from its laid-out place to the bottom edge: with a 1920 px display, a
        // laid-out top of 600 and a 120 px drop, translationY runs from 0 to 1200, so the drop's
        // bottom ends at 1920.
        final PropertyValuesHolder animTranslateY =
                PropertyValuesHolder.ofFloat (
                        "translationY", 0.f,
                        screenHeight - top - SplashFragment.getWaterDropView ( owner ).getHeight () );
        final PropertyValuesHolder animFadeOut =
                PropertyValuesHolder.ofFloat ( "alpha", 1.f, 0.f );
        SplashFragment.setDropAnimator( owner, ObjectAnimator.ofPropertyValuesHolder (
                SplashFragment.getWaterDropView ( owner ), animTranslateY, animFadeOut ));
        // The drop speeds up over 500 ms while its alpha falls from 1 to 0.
        SplashFragment.getDropAnimator ( owner).setInterpolator ( new AccelerateInterpolator () );
        SplashFragment.getDropAnimator ( owner).setDuration ( 500 );
        SplashFragment.getDropAnimator ( owner)
                .addListener ( new AnimationEndListener ( this ) );

        //0.5秒後にアニメーションを開始
        final Handler handler = new Handler ();
        // SlideInTask reads the animator back from SplashFragment, so the animator must be stored
        // above before this post runs.
        handler.postDelayed ( new SlideInTask(this), 500 );
    }
}
