// Stand-in for androidx.core.content.ContextCompat (obfuscated b.h.b.a_2): static helpers that
// hand on to the framework's Context methods.
package b.h.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class a_2 {

    protected a_2() {
    }

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** getColor. */
    public static int a(Context context, int id) {
        return context.getColor(id);
    }

    /** getDrawable. */
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
