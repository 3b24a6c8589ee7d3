/*
 * Reveals the after-supply result view when the water-flow animation ends, then pauses 150 ms and
 * cancels the animation. Start and repeat events are ignored.
 */
package app.water.supply.fragment;

import android.view.View;
import android.view.animation.Animation;

public class WaterFlowAnimationListener implements Animation.AnimationListener {

    public final WaterSupplyFragment fragment;

    public WaterFlowAnimationListener(WaterSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //Do Nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //アニメーション終了時に給水後の画面を表示
        WaterSupplyFragment.getAfterSupplyView(fragment).setVisibility(View.VISIBLE);
        try {
            // Blocks the thread that delivered the end callback for 150 ms before the cancel
            // below.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            //Do Nothing
        }
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Do Nothing
    }
}
