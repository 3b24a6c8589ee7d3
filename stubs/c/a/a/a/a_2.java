// Stand-in for com.android.tools.r8.GeneratedOutlineSupport (obfuscated c.a.a.a.a_2): the R8
// outline that concatenates a string and a value.
package c.a.a.a;

public final class a_2 {
    private a_2() {
    }

    public static String a(String prefix, Object value) {
        return prefix + value;
    }
}
