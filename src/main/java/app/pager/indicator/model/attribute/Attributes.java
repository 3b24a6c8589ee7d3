package app.pager.indicator.model.attribute;

/**
 * Geometry, colors, positions and animation settings of one indicator. Sizes are in pixels.
 * width and height are the measured size of the indicator view; padding is the gap between two
 * dots and paddingLeft/Top/Right/Bottom are the view's own paddings.
 */
public class Attributes {

    public int count;
    public int radius;
    public int padding;
    public int stroke;
    public float scaleFactor;

    public int width;
    public int height;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public int selectedColor;
    public int unselectedColor;

    public int selectedPosition;
    public int selectingPosition;
    public int lastSelectedPosition;

    public long animationDuration;
    public boolean interactiveAnimation;
    public boolean idle;

    public AnimationType animationType = AnimationType.NONE;
    public Orientation orientation = Orientation.HORIZONTAL;

    public AnimationType getAnimationType() {
        return animationType;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }
}
