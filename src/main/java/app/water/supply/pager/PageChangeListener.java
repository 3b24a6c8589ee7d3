/*
 * Keeps a LoopingViewPager's page and scroll bookkeeping, stored on the pager through its static
 * accessors, in step with ViewPager callbacks, and drives the page indicator from it.
 * onPageSelected shifts the current position into the previous one, and onPageScrollStateChanged
 * records each new scroll state. onPageScrolled uses those values to turn swipe progress into
 * indicator progress between 0 and 1. In infinite mode, once scrolling stops on one of the two
 * edge copies, it jumps without animation to the matching real page; each selection also restarts
 * the auto-scroll delay when auto-scroll is on.
 */
package app.water.supply.pager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.indicator.PagerIndicatorListener;

import com.velnebex.life.water.view.adapter.waterSupply.LoopingViewPager;

/**
 * ページの変更を検知するクラス
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * The last settled page, updated only when the offset is 0 and used to tell forward scrolling
     * from backward scrolling.
     */
    public float lastPosition;
    public final LoopingViewPager pager;

    public PageChangeListener(LoopingViewPager pager) {
        this.pager = pager;
    }

    /**
     * ページの位置が変更されたときに発する。
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (LoopingViewPager.getIndicatorListener(this.pager) == null) {
            //インジケータがない場合を無視
            return;
        }

        //ページの新しい方向を設定
        if ((float) position + positionOffset >= this.lastPosition) {
            LoopingViewPager.setScrollingForward(this.pager, true);
        } else {
            LoopingViewPager.setScrollingForward(this.pager, false);
        }

        //最後の位置を保存
        if (positionOffset == 0.0F) {
            this.lastPosition = (float) position;
        }

        // The indicator position depends on the direction, so it is computed only after the
        // direction is set.
        int realPosition = this.pager.getSelectingIndicatorPosition(LoopingViewPager.isScrollingForward(this.pager));
        float offset;
        // State 2 is ViewPager's settling state; for a jump of more than one page, progress is
        // spread over the whole distance. Forward example: previous 1, current 4, dividend 3,
        // position 2 with offset 0.5 gives 1/3 + 0.5/3 = 0.5.
        if (LoopingViewPager.getScrollState(this.pager) == 2 &&
                Math.abs(LoopingViewPager.getCurrentPagePosition(this.pager) - LoopingViewPager.getPreviousPagePosition(this.pager)) > 1) {
            int dividend = Math.abs(LoopingViewPager.getCurrentPagePosition(this.pager) - LoopingViewPager.getPreviousPagePosition(this.pager));
            if (LoopingViewPager.isScrollingForward(this.pager)) {
                offset = (float) (position - LoopingViewPager.getPreviousPagePosition(this.pager)) / (float) dividend;
                offset += positionOffset / (float) dividend;
            } else {
                // Backward example: previous 4, current 1, position 2 with offset 0.5 gives (4 -
                // 3)/3 + 0.5/3 = 0.5.
                offset = (float) (LoopingViewPager.getPreviousPagePosition(this.pager) - (position + 1)) / (float) dividend;
                offset += (1.0F - positionOffset) / (float) dividend;
            }
        } else {
            if (LoopingViewPager.isScrollingForward(this.pager)) {
                // For a one-page move, forward progress is the offset itself and backward progress
                // is its complement, so both rise from 0 toward 1.
                offset = positionOffset;
            } else {
                offset = 1.0F - positionOffset;
            }
        }

        //ページの新しい位置に移動したら、オフセットが0になるので、そのときは無視する
        if (offset == 0.0F || offset > 1.0F) {
            return;
        }

        // A smart indicator is updated here only while dragging (state 1); its completion at rest
        // comes from onPageScrollStateChanged.
        if (LoopingViewPager.isSmartIndicator(this.pager)) {
            if (LoopingViewPager.getScrollState(this.pager) != 1) {
                return;
            }
        } else if (LoopingViewPager.getScrollState(this.pager) == 1) {
            // While dragging, a plain indicator skips forward steps whose target is two pages from
            // the current one and backward steps whose target is the current page.
            if (LoopingViewPager.isScrollingForward(this.pager) && Math.abs(realPosition - LoopingViewPager.getCurrentPagePosition(this.pager)) == 2 ||
                    !LoopingViewPager.isScrollingForward(this.pager) && realPosition == LoopingViewPager.getCurrentPagePosition(this.pager)) {
                return;
            }
        }

        ((PagerIndicatorListener) LoopingViewPager.getIndicatorListener(this.pager)).onIndicatorProgress(realPosition, offset);
    }

    /**
     * ページが選択されたときに発する。
     */
    @Override
    public void onPageSelected(int position) {
        // Read before the update so that the page being left becomes the previous position.
        int mPos = LoopingViewPager.getCurrentPagePosition(this.pager);
        LoopingViewPager.setPreviousPagePosition(this.pager, mPos);
        LoopingViewPager.setCurrentPagePosition(this.pager, position);
        if (LoopingViewPager.getIndicatorListener(this.pager) != null) {
            int realPos = this.pager.getIndicatorPosition();
            ((PagerIndicatorListener) LoopingViewPager.getIndicatorListener(this.pager)).host.indicatorView.setSelection(realPos);
        }

        if (LoopingViewPager.isAutoScroll(this.pager)) {
            // Removing the pending run first keeps only one run scheduled, and the interval
            // restarts from each selection.
            LoopingViewPager.getAutoScrollHandler(this.pager).removeCallbacks(LoopingViewPager.getAutoScrollRunnable(this.pager));
            LoopingViewPager.getAutoScrollHandler(this.pager).postDelayed(LoopingViewPager.getAutoScrollRunnable(this.pager), LoopingViewPager.getAutoScrollInterval(this.pager));
        }
    }

    /**
     * スクロールの状態が変わる時に発する。
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag that starts during settling (state 2 to 1) finishes the interrupted indicator
        // step at full progress before the new gesture begins.
        if (!LoopingViewPager.isSmartIndicator(this.pager) && LoopingViewPager.getScrollState(this.pager) == 2 &&
                state == 1 && LoopingViewPager.getIndicatorListener(this.pager) != null) {
            int realPos = this.pager.getSelectingIndicatorPosition(LoopingViewPager.isScrollingForward(this.pager));
            ((PagerIndicatorListener) LoopingViewPager.getIndicatorListener(this.pager)).onIndicatorProgress(realPos, 1.0F);
        }

        // The old state is saved before it is overwritten, so onPageScrolled and this method can
        // compare the two.
        LoopingViewPager.setPreviousScrollState(this.pager, LoopingViewPager.getScrollState(this.pager));
        LoopingViewPager.setScrollState(this.pager, state);
        // State 0 is idle: the page has come to rest.
        if (state == 0) {
            if (this.pager.infinite) {
                PagerAdapter adapter = this.pager.getAdapter();
                if (adapter == null) {
                    return;
                }

                int count = adapter.getCount();
                if (count < 2) {
                    return;
                }

                int position = this.pager.getCurrentItem();
                // With three items the count is 5: resting on page 0 jumps to page 3, and page 4
                // jumps to page 1, which under getRealPosition's mapping show the same items;
                // jumping without animation hides the switch.
                if (position == 0) {
                    this.pager.setCurrentItem(count - 2, false);
                } else if (position == count - 1) {
                    this.pager.setCurrentItem(1, false);
                }
            }

            if (LoopingViewPager.getIndicatorListener(this.pager) != null) {
                // After scrolling stops, the indicator is completed at full progress for the final
                // page.
                int realPos = this.pager.getIndicatorPosition();
                ((PagerIndicatorListener) LoopingViewPager.getIndicatorListener(this.pager)).onIndicatorProgress(realPos, 1.0F);
            }
        }
    }
}
