package app.pager.indicator.value.type;

/**
 * Colors, ring radii and ring strokes of the dot being selected and of the dot being left. A
 * ring whose stroke reaches its outer radius is drawn filled.
 */
public class FillAnimationValue extends ColorAnimationValue {
    public int radius;
    public int radiusReverse;
    public int stroke;
    public int strokeReverse;
}
