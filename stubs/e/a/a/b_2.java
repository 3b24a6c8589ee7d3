// Stand-in for Blurry (obfuscated e.a.a.b_2): a is the tag of the blurred view it adds;
// a(Context) with() starts a Composer (a_2: b the context, c the BlurFactor, d async, and
// a(ViewGroup, Drawable) which adds the blurred view, tagged a, over the whole ViewGroup).
package e.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public class b_2 {
    public static final String a = "Blurry";

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public static class a_2 {
        public final Context b;
        public final e.a.a.a.a_2 c = new e.a.a.a.a_2();
        public boolean d;
        private final ImageView blurredView;

        public a_2(Context context) {
            this.b = context;
            this.blurredView = new ImageView(context);
            this.blurredView.setTag(a);
        }

        public void a(ViewGroup target, Drawable drawable) {
            blurredView.setBackground(drawable);
            target.addView(blurredView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
