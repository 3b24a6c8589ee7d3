// Stand-in for Blurry's internal BlurFactor (obfuscated e.a.a.a.a_2): a width, b height of the
// captured view, c blur radius, d down-sampling factor.
package e.a.a.a;

public class a_2 {
    public int a;
    public int b;
    public int c = 25;
    public int d = 1;
}
