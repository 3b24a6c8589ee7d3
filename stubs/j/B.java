// Stand-in for retrofit2.OptionalConverterFactory (obfuscated j.B): handles only Optional types,
// which WaterApi never declares, so every type goes on to the next converter.
package j;

public final class B extends j_2.a_2 {
    public static final B a = new B();
}
