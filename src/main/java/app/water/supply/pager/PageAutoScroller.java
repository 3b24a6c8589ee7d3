/*
 * A Runnable that advances a LoopingViewPager by one page, with animation, each time it runs. It
 * does nothing when the pager has no adapter, auto-scroll is off, or there are fewer than two
 * pages. A non-infinite pager on its last page goes back to page 0 instead.
 */
package app.water.supply.pager;

import com.velnebex.life.water.view.adapter.waterSupply.LoopingViewPager;

/**
 * 自動でページを変更するクラス
 */
public class PageAutoScroller implements Runnable {

    public final LoopingViewPager pager;

    public PageAutoScroller(LoopingViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (this.pager.getAdapter() == null || !this.pager.autoScrollEnabled || this.pager.getAdapter().getCount() < 2) {
            return;
        }

        if (!this.pager.infinite && this.pager.getAdapter().getCount() - 1 == LoopingViewPager.getCurrentPagePosition(this.pager)) {
            LoopingViewPager.setCurrentPagePosition(this.pager, 0);
        } else {
            LoopingViewPager.incrementCurrentPagePosition(this.pager);
        }

        // The stored position is applied only after it is updated, so both branches end with the
        // same animated move.
        this.pager.setCurrentItem(LoopingViewPager.getCurrentPagePosition(this.pager), true);
    }
}
