/*
 * Runs on the first global layout after registration. It reads the divider's on-screen y position
 * and the display height. If the divider lies below 60% of the height, it shrinks the bottle
 * reduction text and zeroes the margins of the CO2 reduction and water supply texts. It then
 * unregisters itself.
 */
package app.water.history;

import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Tightens the summary layout once when the divider lies below 60% of the screen height.
 */
public class ScreenHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final WaterHistoryTabFragment fragment;
    /**
     * This must be the observer the listener was added to, or the removal at the end has no
     * effect.
     */
    private final ViewTreeObserver treeObserver;

    public ScreenHeightLayoutListener(WaterHistoryTabFragment fragment,
        ViewTreeObserver treeObserver)
    {
        this.fragment = fragment;
        this.treeObserver = treeObserver;
    }

    @Override
    public void onGlobalLayout()
    {
        int[] location = new int[2];

        WaterHistoryTabFragment.getDivider(fragment).getLocationOnScreen(location);

        Display display = fragment.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // location[1] is the divider's top y in pixels. Example: with a 1920 px display the
        // threshold is 1152, so a divider at 1200 tightens the layout and one at 1000 leaves it
        // unchanged.
        if (size.y * 0.6 < location[1])
        {
            // getTextSize returns pixels, so the pixel unit keeps the 0.8 factor exact; for
            // example, 40 px becomes 32 px.
            WaterHistoryTabFragment.getBottleReductionText(fragment).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                WaterHistoryTabFragment.getBottleReductionText(fragment).getTextSize() * 0.8f);

            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams)
                WaterHistoryTabFragment.getCo2ReductionText(fragment).getLayoutParams();
            layoutParams2.setMargins(0, 0, 0, 0);
            WaterHistoryTabFragment.getCo2ReductionText(fragment).setLayoutParams(layoutParams2);

            ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams)
                WaterHistoryTabFragment.getWaterSupplyText(fragment).getLayoutParams();
            layoutParams4.setMargins(0, 0, 0, 0);
            WaterHistoryTabFragment.getWaterSupplyText(fragment).setLayoutParams(layoutParams4);
        }

        // Unregistering after the first pass keeps the shrink to one time. Otherwise each later
        // layout pass would cut the text by another 20%.
        treeObserver.removeOnGlobalLayoutListener(this);
    }
}
