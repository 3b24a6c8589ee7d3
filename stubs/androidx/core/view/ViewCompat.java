// Stand-in for androidx.core.view.ViewCompat: the touch/non-touch input types and
// postInvalidateOnAnimation, handed on to the framework View.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static final int TYPE_TOUCH = 0;
    public static final int TYPE_NON_TOUCH = 1;

    protected ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
