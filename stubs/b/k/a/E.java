// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (obfuscated b.k.a.E): a PagerAdapter
// whose pages are fragments from c(int) (getItem), added into the pager (by its view id) through the
// fragment manager c_4 and committed at finishUpdate. Saved page states are not kept.
package b.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import b.n.f_2;

import java.util.ArrayList;

public abstract class E extends PagerAdapter {

    /** mFragmentManager */
    public p c_4;
    /** mBehavior: 0 = set user visible hint, 1 = resume only the current fragment */
    public int d;
    /** mCurTransaction */
    public F e;
    /** mCurrentPrimaryItem */
    public i_2 h;

    private final ArrayList<i_2> fragments = new ArrayList<>();

    public E(p fm, int behavior) {
        c_4 = fm;
        d = behavior;
    }

    /** getItem: the fragment for a page. Subclasses provide it (not abstract here). */
    public i_2 c(int position) {
        return null;
    }

    /** getCount */
    public abstract int a();

    /** getPageTitle */
    public CharSequence a(int position) {
        return null;
    }

    /** setPrimaryItem */
    public void b(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragments.size() > position && fragments.get(position) != null) {
            return fragments.get(position);
        }
        if (e == null) {
            e = c_4.a();
        }
        i_2 fragment = c(position);
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragment.h(false);
        if (d == 0) {
            fragment.i(false);
        }
        fragments.set(position, fragment);
        e.a(container.getId(), fragment);
        if (d == 1) {
            e.a(fragment, f_2.b_2.STARTED);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        i_2 fragment = (i_2) object;
        if (e == null) {
            e = c_4.a();
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, null);
        e.b(fragment);
        if (fragment == h) {
            h = null;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (e != null) {
            e.commitNow();
            e = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((i_2) object).H == view;
    }
}
