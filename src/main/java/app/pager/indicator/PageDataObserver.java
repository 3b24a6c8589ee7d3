/*
 * Whenever the observed adapter reports a data change, calls the static PageIndicatorView.a on the
 * held view.
 */
package app.pager.indicator;

import android.database.DataSetObserver;

import com.rd.PageIndicatorView;

public class PageDataObserver extends DataSetObserver {

    public final PageIndicatorView indicatorView;

    public PageDataObserver(PageIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    @Override
    public void onChanged() {
        PageIndicatorView.a(indicatorView);
    }

}
