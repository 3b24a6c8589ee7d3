/*
 * Passes page selections from the history ViewPager to WaterSupplyHistoryFragment, which stores
 * the page and bolds the matching tab label. Scroll and scroll-state callbacks are ignored.
 */
package app.water.history;

import androidx.viewpager.widget.ViewPager;

/**
 * Listener for OnPageChange of the history pager.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener
{
    private final WaterSupplyHistoryFragment fragment;

    PageChangeListener(WaterSupplyHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // The page stored here is the value that the fragment's onStop hands to MainActivity.
        fragment.setCurrentPage(position);
        fragment.updateTabTypefaces(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
