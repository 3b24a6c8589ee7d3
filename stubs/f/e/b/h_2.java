// Stand-in for kotlin.jvm.internal.Intrinsics (obfuscated f.e.b.h_2): a(String) is
// throwParameterIsNullException; it always throws.
package f.e.b;

public final class h_2 {
    private h_2() {
    }

    public static void a(String paramName) {
        throw new IllegalArgumentException("Parameter specified as non-null is null: parameter " + paramName);
    }
}
