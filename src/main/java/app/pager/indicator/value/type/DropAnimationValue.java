package app.pager.indicator.value.type;

import app.pager.indicator.value.AnimationValue;

/**
 * Position of the drop along the indicator (width), across it (height), and its radius.
 */
public class DropAnimationValue implements AnimationValue {
    public int width;
    public int height;
    public int radius;
}
