/*
 * Swaps the fragment shown in R.id.container when a bottom-navigation item is picked. It uses
 * three slots on MainActivity: loadingFragment holds the map, mainFragment the supply screen and
 * detailFragment the history screen. The map fragment is kept once created and is only hidden or
 * shown. The other two are removed and rebuilt whenever another tab takes over. All switching
 * happens under MainActivity.lock and is skipped while resumeEnabled is false.
 */
package view.listener;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import app.water.history.WaterSupplyHistoryFragment;
import app.water.station.detail.WaterStationMapFragment;
import app.water.supply.fragment.WaterSupplyFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.MainActivity;

import androidx.fragment.app.Fragment;

public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  /**
   * Returns true to mark the item as selected. It returns false when resumeEnabled is off or the
   * id is unknown, and then changes nothing. commit only schedules each transaction, so the slot
   * fields change before the fragment manager applies them.
   */
  public boolean onNavigationItemSelected(MenuItem item) {
    boolean handled;
    if (!activity.resumeEnabled) {
      handled = false;
    } else {
      // The shared lock keeps these slot updates from interleaving with other code that also
      // synchronizes on MainActivity.lock.
      synchronized (MainActivity.lock) {
        switch (item.getItemId()) {
          case R.id.water_station_map_fragment:
            if (activity.mainFragment != null) {
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.remove(activity.mainFragment);
              transaction.commit();
              activity.mainFragment = null;
            }

            if (activity.detailFragment != null) {
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.remove(activity.detailFragment);
              transaction.commit();
              activity.detailFragment = null;
            }

            // Blocks the calling thread for 100 ms while still holding the lock. An interrupt is
            // swallowed and the switch carries on.
            try {
              Thread.sleep(100L);
            } catch (InterruptedException ignore) {
            }

            // The first visit creates the map fragment and uses replace, which clears any other
            // fragment from the container. Later visits reuse the kept instance.
            if (activity.loadingFragment == null) {
              activity.loadingFragment = new WaterStationMapFragment();
              setArg(activity.loadingFragment);
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.replace(R.id.container, activity.loadingFragment);
              transaction.commit();
              return true;
            } else {
              FragmentTransaction transaction;
              // Both branches show the fragment. Only the not-visible branch also calls
              // restoreSheetState.
              if (activity.loadingFragment.isVisible()) {
                transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.show(activity.loadingFragment);
                transaction.commit();
                return true;
              } else {
                transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.show(activity.loadingFragment);
                transaction.commit();
                activity.loadingFragment.restoreSheetState();
                return true;
              }
            }
          case R.id.water_supply_fragment: {
            // Leaving the map hides it instead of removing it, and stops its location updates.
            if (activity.loadingFragment != null && activity.loadingFragment.isVisible()) {
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.hide(activity.loadingFragment);
              transaction.commit();
              activity.loadingFragment.stopLocationUpdates();
            }

            if (activity.detailFragment != null) {
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.remove(activity.detailFragment);
              transaction.commit();
              activity.detailFragment = null;
            }

            // A visible supply fragment means this tab is already active, so the method returns
            // true with no changes. An existing but hidden one is removed and rebuilt.
            if (activity.mainFragment != null) {
              if (activity.mainFragment.isVisible()) {
                return true;
              }

              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.remove(activity.mainFragment);
              transaction.commit();
              activity.mainFragment = null;
            }

            activity.mainFragment = new WaterSupplyFragment();
            setArg(activity.mainFragment);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // The fragment is added, not replaced, so a hidden map fragment stays in the container
            // underneath.
            transaction.add(R.id.container, activity.mainFragment);
            transaction.commit();
            return true;
          }
          case R.id.water_supply_history_fragment:
            if (activity.loadingFragment != null && activity.loadingFragment.isVisible()) {
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.hide(activity.loadingFragment);
              transaction.commit();
              activity.loadingFragment.stopLocationUpdates();
            }

            if (activity.mainFragment != null) {
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.remove(activity.mainFragment);
              transaction.commit();
              activity.mainFragment = null;
            }

            // Same rule as the supply tab. A visible history fragment is left alone, and a hidden
            // one is removed before a new instance is added.
            if (activity.detailFragment != null) {
              if (activity.detailFragment.isVisible()) {
                return true;
              }

              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.remove(activity.detailFragment);
              transaction.commit();
              activity.detailFragment = null;
            }

            activity.detailFragment = new WaterSupplyHistoryFragment();
            setArg(activity.detailFragment);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, activity.detailFragment);
            transaction.commit();
            return true;
          default:
            handled = false;
            break;
        }
      }
    }

    return handled;
  }

  // Gives the fragment an empty argument bundle, refused once its state has been saved.
  private static void setArg(Fragment fragment) {
    Bundle args = new Bundle();
    if (fragment.mFragmentManager != null && fragment.isStateSaved()) {
      throw new IllegalStateException("Fragment already added and state has been saved");
    }
    fragment.mArguments = args;
  }

  public BottomNavListener(MainActivity activity) {
    this.activity = activity;
  }
}
