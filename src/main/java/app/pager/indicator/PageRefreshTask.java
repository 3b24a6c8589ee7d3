/*
 * When run, marks the indicator's attributes idle through PageIndicatorView.b, then calls
 * PageIndicatorView.c on the same view.
 */
package app.pager.indicator;

import com.rd.PageIndicatorView;

public class PageRefreshTask implements Runnable {

    public final PageIndicatorView indicatorView;

    public PageRefreshTask(PageIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    @Override
    public void run() {
        PageIndicatorView.b(indicatorView).getAttributes().setIdle(true);
        PageIndicatorView.c(indicatorView);
    }
}
