/*
 * Links indicator animation output to a redraw callback. It owns an IndicatorModel and builds an
 * AnimatorHolder from the model's attributes, with itself as the value listener. Each animation
 * value passed to applyState is stored in the model state before UpdateCallback.onUpdated is
 * invoked.
 */
package app.pager.indicator;

import app.pager.indicator.animation.AnimatorFactory;
import app.pager.indicator.holder.AnimatorHolder;
import app.pager.indicator.model.IndicatorModel;
import app.pager.indicator.model.attribute.Attributes;
import app.pager.indicator.value.AnimationValue;

public class IndicatorController implements AnimatorFactory.ValueListener {

    public UpdateCallback listener;
    public AnimatorHolder animationHolder;
    public IndicatorModel model;

    public IndicatorController(UpdateCallback callback) {
        listener = callback;
        model = new IndicatorModel();
        animationHolder = new AnimatorHolder(model.getAttributes(), this);
    }

    @Override
    public void applyState(AnimationValue value) {
        model.state.value = value;
        // The state is stored even when no callback was given, so a later redraw still reads the
        // latest value.
        UpdateCallback callback = listener;
        if (callback != null) {
            callback.onUpdated();
        }
    }

    public Attributes getAttributes() {
        return model.getAttributes();
    }

    public interface UpdateCallback {
        void onUpdated();
    }
}
