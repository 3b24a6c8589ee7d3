package app.pager.indicator.value.type;

import app.pager.indicator.value.AnimationValue;

/**
 * Coordinate of the selected dot along the indicator.
 */
public class SlideAnimationValue implements AnimationValue {
    public int coordinate;
}
