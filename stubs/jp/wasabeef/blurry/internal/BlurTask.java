// Stand-in for Blurry's internal BlurTask: captures the view's drawing cache when made; run on
// THREAD_POOL (through a BlurRunnable), it blurs the capture with the app's blur
// (app.preference.AppPreferenceManager.blur, which stands in for Blurry's Blur.of) and hands the
// result to the callback on the main looper.
package jp.wasabeef.blurry.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BlurTask {
    public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();

    private final Resources resources;
    private final Context context;
    private final BlurFactor factor;
    private final Bitmap capture;
    private final Callback callback;

    public BlurTask(View target, BlurFactor factor, Callback callback) {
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
        new Handler(Looper.getMainLooper()).post(() -> callback.done(drawable));
    }

    /** Gets the blurred drawable. */
    public interface Callback {
        void done(BitmapDrawable drawable);
    }
}
