// Stand-in for Blurry's Composer blur callback (obfuscated e.a.a.a_2): when the BlurTask is
// done, the Composer adds the blurred drawable onto the target ViewGroup.
package e.a.a;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

public class a_2 implements e.a.a.a.d_2.Callback {
    private final b_2.a_2 composer;
    private final ViewGroup target;

    public a_2(b_2.a_2 composer, ViewGroup target) {
        this.composer = composer;
        this.target = target;
    }

    @Override
    public void a(BitmapDrawable drawable) {
        composer.a(target, drawable);
    }
}
