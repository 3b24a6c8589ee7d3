package app.pager.indicator.value.type;

import app.pager.indicator.value.AnimationValue;

/**
 * Start and end of the worm rectangle along the indicator, and its thickness.
 */
public class WormAnimationValue implements AnimationValue {
    public int rectStart;
    public int rectEnd;
    public int height;

    public void setHeight(int height) {
        this.height = height;
    }
}
