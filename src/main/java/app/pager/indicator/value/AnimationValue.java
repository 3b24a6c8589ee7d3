package app.pager.indicator.value;

/**
 * One frame of an indicator animation, handed from an animator to the value listener.
 */
public interface AnimationValue {
}
