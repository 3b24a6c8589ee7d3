// Stand-in for androidx.fragment.app.Fragment under its real name: the same class as the obfuscated
// b.k.a.i_2, which carries both the real and the obfuscated members.
package androidx.fragment.app;

public class Fragment extends b.k.a.i_2 {
}
