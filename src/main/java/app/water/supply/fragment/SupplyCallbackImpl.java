/*
 * Callback holding the fragment, created by its constructor and given to the pager adapter.
 */
package app.water.supply.fragment;

public class SupplyCallbackImpl implements SupplyCallback {
    public final WaterSupplyFragment fragment;

    public SupplyCallbackImpl(WaterSupplyFragment fragment) {
        this.fragment = fragment;
    }
}
