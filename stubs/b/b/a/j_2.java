// Stand-in for androidx.appcompat.app.AppCompatActivity (obfuscated b.b.a.j_2): adds nothing the
// app uses over the fragment activity b.k.a.k.
package b.b.a;

public class j_2 extends b.k.a.k {
}
