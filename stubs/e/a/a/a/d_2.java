// Stand-in for Blurry's internal BlurTask (obfuscated e.a.a.a.d_2): captures the view's
// drawing cache when made; run on the executor `a` (through the Runnable c_2), it blurs the
// capture with the app's blur (app.preference.AppPreferenceManager.blur, which stands in for
// Blurry's Blur.of) and hands the result to the callback on the main looper.
package e.a.a.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool();

    private final Resources resources;
    private final Context context;
    private final a_2 factor;
    private final Bitmap capture;
    private final Callback callback;

    public d_2(View target, a_2 factor, Callback callback) {
        this.resources = target.getResources();
        this.context = target.getContext();
        this.factor = factor;
        this.callback = callback;
        target.setDrawingCacheEnabled(true);
        target.destroyDrawingCache();
        target.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        this.capture = target.getDrawingCache();
    }

    /** The work the executor runs. */
    void blur() {
        final BitmapDrawable drawable =
                new BitmapDrawable(resources, app.preference.AppPreferenceManager.blur(context, capture, factor));
        capture.recycle();
        new Handler(Looper.getMainLooper()).post(() -> callback.a(drawable));
    }

    /** BlurTask.Callback: a(drawable) done. */
    public interface Callback {
        void a(BitmapDrawable drawable);
    }
}
