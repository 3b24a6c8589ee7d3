package app.pager.indicator.model.attribute;

/**
 * Indicator animation kinds. AnimationManager switches on the ordinal, so the order is fixed.
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
