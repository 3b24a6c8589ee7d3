/*
 * Supplies the two history tabs, private and public, with titles from string resources, and
 * creates a new fragment for each page request. setPrimaryItem handles a change of current page by
 * lowering the outgoing page's lifecycle and resuming the incoming one.
 */
package app.water.history.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.velnebex.life.water.R;

import app.water.history.PublicTabFragment;
import app.water.history.WaterHistoryTabFragment;

public class HistoryPagerAdapter extends FragmentStatePagerAdapter {

    public Context context;
    public CharSequence[] titles;

    public HistoryPagerAdapter(FragmentManager fm, Context context) {
        // The 1 passed here is the behavior value that setPrimaryItem checks, so its lifecycle
        // branch runs instead of setUserVisibleHint.
        super(fm, 1);
        this.context = context;
        this.titles = new CharSequence[]{context.getString(R.string.private_tab_name), context.getString(R.string.public_tab_name)};
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields PublicTabFragment; getCount limits positions to 0 and
        // 1.
        return position == 0 ? new WaterHistoryTabFragment() : new PublicTabFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position].toString();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        Fragment currentFragment = (Fragment) object;
        // Acts only when the primary page changes; the transaction is opened lazily and is not
        // committed here.
        if (currentFragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                if (mBehavior == 1) {
                    if (mCurTransaction == null) {
                        mCurTransaction = mFragmentManager.beginTransaction();
                    }
                    // The outgoing page drops to STARTED and the new one is raised to RESUMED, so
                    // only the visible tab is resumed.
                    mCurTransaction.setMaxLifecycle(mCurrentPrimaryItem, Lifecycle.State.STARTED);
                } else {
                    mCurrentPrimaryItem.setUserVisibleHint(false);
                }
            }
            currentFragment.setMenuVisibility(true);
            if (mBehavior == 1) {
                if (mCurTransaction == null) {
                    mCurTransaction = mFragmentManager.beginTransaction();
                }
                mCurTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
            } else {
                currentFragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = currentFragment;
        }

    }

}
