package app.pager.indicator.value.type;

import app.pager.indicator.value.AnimationValue;

/**
 * Colors of the dot being selected (color) and of the dot being left (colorReverse).
 */
public class ColorAnimationValue implements AnimationValue {
    public int color;
    public int colorReverse;
}
