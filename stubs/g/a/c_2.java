// Stand-in for okhttp3.internal.Util (obfuscated g.a.c_2): a(..) is checkDuration, a timeout in
// milliseconds as an int.
package g.a;

import java.util.concurrent.TimeUnit;

public final class c_2 {
    private c_2() {
    }

    public static int a(String name, long duration, TimeUnit unit) {
        if (duration < 0L) {
            throw new IllegalStateException(name + " < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large.");
        }
        if (millis == 0L && duration > 0L) {
            throw new IllegalArgumentException(name + " too small.");
        }
        return (int) millis;
    }
}
