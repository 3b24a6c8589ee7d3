// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter: a PagerAdapter whose pages are
// fragments from getItem, added into the pager (by its view id) through mFragmentManager and
// committed at finishUpdate. Saved page states are not kept.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    public FragmentManager mFragmentManager;
    /** 0 = set user visible hint, 1 = resume only the current fragment */
    public int mBehavior;
    public FragmentTransaction mCurTransaction;
    public Fragment mCurrentPrimaryItem;

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentStatePagerAdapter(FragmentManager fm, int behavior) {
        mFragmentManager = fm;
        mBehavior = behavior;
    }

    /** The fragment for a page. Subclasses provide it (not abstract here). */
    public Fragment getItem(int position) {
        return null;
    }

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * The body is empty here, while AndroidX moves mCurrentPrimaryItem to the new page and updates
     * menu visibility and either the user visible hint or, with mBehavior 1, the max lifecycle.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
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
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        if (mBehavior == 0) {
            fragment.setUserVisibleHint(false);
        }
        fragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment);
        if (mBehavior == 1) {
            mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, null);
        mCurTransaction.remove(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // AndroidX commits here with commitNowAllowingStateLoss.
            mCurTransaction.commitNow();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
