// Stand-in for Blurry (jp.wasabeef.blurry.Blurry): with(Context) starts a Composer, whose addView
// adds the blurred view, tagged TAG, over the whole ViewGroup.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.wasabeef.blurry.internal.BlurFactor;

public class Blurry {
    public static final String TAG = "Blurry";

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        public final Context context;
        public final BlurFactor factor = new BlurFactor();
        public boolean async;
        private final ImageView blurredView;

        public Composer(Context context) {
            this.context = context;
            this.blurredView = new ImageView(context);
            this.blurredView.setTag(TAG);
        }

        /**
         * Public here and never animating, unlike Blurry's private addView, which fades the view
         * in after animate().
         */
        public void addView(ViewGroup target, Drawable drawable) {
            blurredView.setBackground(drawable);
            target.addView(blurredView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
