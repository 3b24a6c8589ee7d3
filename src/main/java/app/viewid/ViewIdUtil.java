/*
 * Supplies a fresh ID for a view at runtime by returning View.generateViewId, which gives a value
 * suitable for setId on each call.
 */
package app.viewid;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdUtil {

    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId() {

        final int version = Build.VERSION.SDK_INT;
        return View.generateViewId();
    }
}
