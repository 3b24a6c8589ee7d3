package app.pager.indicator.model;

import app.pager.indicator.model.attribute.Attributes;
import app.pager.indicator.value.AnimationValue;

/**
 * The indicator's attributes and the animation frame it is drawn with.
 */
public class IndicatorModel {

    public final Attributes attributes = new Attributes();
    public final State state = new State();

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * The latest frame reported by the animators; null when there is no animation.
     */
    public static class State {
        public AnimationValue value;
    }
}
