// Stand-in for androidx.core.content.ContextCompat under its real name: the same class as the
// obfuscated b.h.b.a_2, which it extends.
package androidx.core.content;

import android.content.Context;

public class ContextCompat extends b.h.b.a_2 {

    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return a(context, id);
    }
}
