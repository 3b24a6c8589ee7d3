/*
 * Creates a single AnimationManager from the given attributes and value listener and exposes it
 * through the manager field.
 */
package app.pager.indicator.holder;

import app.pager.indicator.animation.AnimationManager;
import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.model.attribute.Attributes;

public class AnimatorHolder {

    public AnimationManager manager;

    public AnimatorHolder(Attributes attributes, AnimatorFactory.ValueListener listener) {
        this.manager = new AnimationManager(attributes, listener);
    }
}
