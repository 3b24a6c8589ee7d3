package app.indicator;

import com.rd.PageIndicatorView;

/**
 * Listener that a LoopingViewPager reports its indicator changes to (setIndicatorPageChangeListener).
 * The pager calls onIndicatorProgress while pages scroll and selects the page on host.indicatorView
 * when a page is selected. The guide screen's GuidePageScrollListener is the one implementation.
 */
public abstract class PagerIndicatorListener {

    /**
     * The screen side of the listener: the indicator the pager selects pages on.
     */
    public final Host host;

    public PagerIndicatorListener(PageIndicatorView indicatorView) {
        this.host = new Host(indicatorView);
    }

    /**
     * @param selectingPosition real page position being scrolled to
     * @param progress          how far the scroll has come, 0 to 1
     */
    public abstract void onIndicatorProgress(int selectingPosition, float progress);

    public static class Host {
        public final PageIndicatorView indicatorView;

        public Host(PageIndicatorView indicatorView) {
            this.indicatorView = indicatorView;
        }
    }
}
