package app.pager.indicator.value.type;

/**
 * Colors and radii of the dot being selected and of the dot being left.
 */
public class ScaleAnimationValue extends ColorAnimationValue {
    public int radius;
    public int radiusReverse;
}
