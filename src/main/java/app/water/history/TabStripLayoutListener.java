package app.water.history;

import android.view.View;

/**
 * Bolds the label of the saved page whenever the tab strip is laid out, so the tabs built after
 * the pager is set up show the page the pager opened on.
 */
public class TabStripLayoutListener implements View.OnLayoutChangeListener
{
    private final WaterSupplyHistoryFragment fragment;

    public TabStripLayoutListener(WaterSupplyHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Setting the typeface a label already has changes nothing, so this does not lay the
        // strip out again.
        fragment.updateTabTypefaces(fragment.getCurrentPage());
    }
}
