// Stand-in for Blurry's Composer blur callback (an implied type): when the BlurTask is done, the
// Composer adds the blurred drawable onto the target ViewGroup.
package jp.wasabeef.blurry;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import jp.wasabeef.blurry.internal.BlurTask;

public class AddViewCallback implements BlurTask.Callback {
    private final Blurry.Composer composer;
    private final ViewGroup target;

    public AddViewCallback(Blurry.Composer composer, ViewGroup target) {
        this.composer = composer;
        this.target = target;
    }

    @Override
    public void done(BitmapDrawable drawable) {
        composer.addView(target, drawable);
    }
}
