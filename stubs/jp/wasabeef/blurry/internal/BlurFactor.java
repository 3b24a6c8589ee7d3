// Stand-in for Blurry's internal BlurFactor: the size of the captured view, the blur radius and the
// down-sampling factor.
package jp.wasabeef.blurry.internal;

public class BlurFactor {
    public int width;
    public int height;
    public int radius = 25;
    public int sampling = 1;
}
