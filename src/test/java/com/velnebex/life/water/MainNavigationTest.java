/*
 * Switches the main screen's bottom navigation tabs and, through assertShown, checks that exactly
 * one fragment's view is visible after each switch. It also checks which menu item is checked and
 * which fragments the activity keeps. The map fragment is hidden when left and comes back as the
 * same instance, while the supply fragment is removed. The history reopens on the pager page it
 * was left on.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velnebex.life.water.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.water.history.WaterSupplyHistoryFragment;
import app.water.station.detail.WaterStationMapFragment;
import app.water.supply.fragment.WaterSupplyFragment;
import androidx.fragment.app.Fragment;

/** The main screen's bottom navigation among the station map, supply and history. */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {
  @Test
  public void eachTabShowsItsScreenAndTheMapIsKeptWhileHidden() {
    WaterUser.register();
    MainActivity main = WaterUser.main();
    BottomNavigationView navigation = main.findViewById(R.id.navigation);
    ViewGroup tabs = (ViewGroup) navigation.getChildAt(0); // map, supply, history
    // Supply is the checked and shown tab before any tap.
    assertTrue(navigation.getMenu().findItem(R.id.water_supply_fragment).isChecked());
    assertShown(main, WaterSupplyFragment.class);

    SettingsTest.tap(tabs.getChildAt(2));
    assertShown(main, WaterSupplyHistoryFragment.class);
    assertTrue(navigation.getMenu().findItem(R.id.water_supply_history_fragment).isChecked());
    // Leaving the supply tab clears the activity's reference to that fragment.
    assertNull(main.mainFragment);
    ViewPager pages = main.findViewById(R.id.water_supply_history_viewpager);
    // Setting the second page here lets the last step check that the page survives leaving the
    // history.
    pages.setCurrentItem(1); // everyone's history

    SettingsTest.tap(tabs.getChildAt(0));
    assertShown(main, WaterStationMapFragment.class);
    assertNull(main.detailFragment);
    // Kept so that the next return to the map can be checked for the same instance.
    WaterStationMapFragment map = main.loadingFragment;

    SettingsTest.tap(tabs.getChildAt(1));
    assertShown(main, WaterSupplyFragment.class);
    assertTrue(main.getSupportFragmentManager().getFragments().contains(map)); // hidden, not removed
    WaterSupplyFragment supply = main.mainFragment;

    SettingsTest.tap(tabs.getChildAt(0));
    assertShown(main, WaterStationMapFragment.class);
    // assertSame shows the map fragment was reused, not created again.
    assertSame(map, main.loadingFragment);
    assertFalse(main.getSupportFragmentManager().getFragments().contains(supply)); // removed
    assertTrue(navigation.getMenu().findItem(R.id.water_station_map_fragment).isChecked());

    SettingsTest.tap(tabs.getChildAt(2)); // the history opens again on the page it was left on
    assertShown(main, WaterSupplyHistoryFragment.class);
    // Item 1 is the page set before the history was left.
    assertEquals(1, ((ViewPager) main.findViewById(R.id.water_supply_history_viewpager)).getCurrentItem());
  }

  /** Waits until the fragment of that class is the only one whose screen shows. */
  static void assertShown(MainActivity main, Class<?> screen) {
    List<Class<?>> shown = new ArrayList<>();
    // The list is cleared on every poll, so it holds only the latest check. The assertion below
    // then reports what was visible even if the wait ran out, since its result is not used.
    Screens.waitFor(() -> {
      shown.clear();
      for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
        // A fragment without a view drops out, and isShown is false when the view or any ancestor
        // is hidden.
        if (fragment.mView != null && fragment.mView.isShown()) {
          shown.add(fragment.getClass());
        }
      }
      return shown.size() == 1 && shown.get(0) == screen;
    });
    assertEquals(List.of(screen), shown);
  }
}
