package app.pager.indicator.value.type;

import app.pager.indicator.value.AnimationValue;

/**
 * Coordinate of the selected dot and of the dot it trades places with.
 */
public class SwapAnimationValue implements AnimationValue {
    public int coordinate;
    public int coordinateReverse;
}
