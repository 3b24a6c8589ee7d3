/*
 * Keeps the supply button from being pressed while the pager is mid-swipe, and clears custom input
 * when the page changes. Any nonzero scroll offset disables the button and reaching the idle state
 * enables it again. Selecting a new page refocuses and recomputes the button through resetInput.
 */
package app.water.supply.fragment;

import androidx.viewpager.widget.ViewPager;

public class SupplyPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final WaterSupplyFragment fragment;

    public SupplyPageListener(WaterSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(state == ViewPager.SCROLL_STATE_IDLE) {
            WaterSupplyFragment.getSupplyButton(fragment).setEnabled(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(positionOffset != 0) {
            WaterSupplyFragment.getSupplyButton(fragment).setEnabled(false); //スライド中はボタンを無効
        }
    }

    @Override
    public void onPageSelected(int position) {
        WaterSupplyFragment.resetInputState(fragment); //ページが切り替わったら入力状態をクリア
    }
}
