package app.pager.indicator.model.attribute;

/**
 * Direction in which the indicator dots are laid out.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
