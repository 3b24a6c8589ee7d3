package app.water.history.view;

import android.content.Context;
import android.view.ViewGroup;

import b.k.a.E;
import b.k.a.i_2;
import b.k.a.p;
import b.n.f_2;

import com.velnebex.life.water.R;

import app.water.history.PublicTabFragment;
import app.water.history.WaterHistoryTabFragment;

/**
 * Two pages, titled by the private and public tab name strings; the title array also fixes the
 * page count.
 */
public class HistoryPagerAdapter extends E {

    public Context context;
    public CharSequence[] titles;

    public HistoryPagerAdapter(p fm, Context context) {
        super(fm, 1);
        this.context = context;
        this.titles = new CharSequence[]{context.getString(R.string.private_tab_name), context.getString(R.string.public_tab_name)};
    }

    @Override
    public int a() {
        return titles.length;
    }

    @Override
    public i_2 c(int position) {
        return position == 0 ? new WaterHistoryTabFragment() : new PublicTabFragment();
    }

    @Override
    public CharSequence a(int position) {
        // position must be 0 or 1, or the array access throws ArrayIndexOutOfBoundsException.
        return titles[position].toString();
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {

        i_2 currentFragment = (i_2) object;
        // Acts only when the primary page changes. The old page is switched off before the new one
        // is switched on, and h then tracks the new page.
        if (currentFragment != h) {
            if (h != null) {
                h.h(false);
                // With d == 1, the value passed to super, changes go through a lazily created e:
                // STARTED for the old page and RESUMED for the new one. Otherwise i(false) and
                // i(true) are called.
                if (d == 1) {
                    if (e == null) {
                        e = c_4.a();
                    }
                    e.a(h, f_2.b_2.STARTED);
                } else {
                    h.i(false);
                }
            }
            currentFragment.h(true);
            if (d == 1) {
                if (e == null) {
                    e = c_4.a();
                }
                e.a(currentFragment, f_2.b_2.RESUMED);
            } else {
                currentFragment.i(true);
            }
            h = currentFragment;
        }

    }

}
