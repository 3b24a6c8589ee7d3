/*
 * Sets up a ViewPager backed by HistoryPagerAdapter under a TabLayout and keeps the tab label
 * typefaces in step with the selected page. PageChangeListener calls setCurrentPage and
 * updateTabTypefaces on each selection. The views are looked up in onCreateView and used in
 * onViewCreated, so that order is required.
 */
package app.water.history;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.water.history.view.HistoryPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.MainActivity;

/**
 * Hosts the history pager and its tab strip. The current page is written to MainActivity in
 * onStop and read back in onViewCreated, so a recreated view opens on the same page.
 */
public class WaterSupplyHistoryFragment extends Fragment
{
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * One listener instance is created with the fragment and attached to the pager in
     * onViewCreated.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    /**
     * Index of the selected pager page. It stays 0 until onViewCreated reads MainActivity's stored
     * tab index.
     */
    private int currentPage;
    private static boolean sInitialized = false;

    /**
     * Shows the label of the selected tab in bold and the other labels in the default typeface,
     * keeping the tabs disabled while doing so.
     */
    void updateTabTypefaces(int selectTabIndex)
    {
        // Child 0 of the TabLayout is taken to be the LinearLayout strip holding one view per tab;
        // the casts fail if it is not.
        for(int index = 0; index < ((LinearLayout)tabLayout.getChildAt(0)).getChildCount(); index++)
        {
            ((LinearLayout)tabLayout.getChildAt(0)).getChildAt(index).setEnabled(false);
        }

        ViewGroup slidingTabStrip = (ViewGroup)tabLayout.getChildAt(0);
        int tabCount = slidingTabStrip.getChildCount();

        for (int i = 0; i < tabCount; i++)
        {
            // Each tab view is treated as a ViewGroup, and only its TextView children are
            // restyled, so other children such as icons keep their state.
            ViewGroup tab = (ViewGroup)slidingTabStrip.getChildAt(i);
            int tabImageLabelLayoutCount = tab.getChildCount();

            // Example: with three tabs and selectTabIndex 1, tab 1's text turns bold and tabs 0
            // and 2 turn default. An index outside 0 to tabCount-1 leaves every label default.
            if (i == selectTabIndex)
            {
                for (int j = 0; j < tabImageLabelLayoutCount; j++)
                {
                    View v = tab.getChildAt(j);

                    if (v instanceof TextView)
                    {
                        ((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            }
            else
            {
                for (int j = 0; j < tabImageLabelLayoutCount; j++)
                {
                    View view = tab.getChildAt(j);

                    if (view instanceof TextView)
                    {
                        ((TextView) view).setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }

        for(int index = 0; index < ((LinearLayout)tabLayout.getChildAt(0)).getChildCount(); index++)
        {
            ((LinearLayout)tabLayout.getChildAt(0)).getChildAt(index).setEnabled(true);
        }
    }

    @Override
    public void onStop()
    {
        ((MainActivity)getActivity()).setTabIndex(currentPage);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_water_supply_history, container, false);

        viewPager = (ViewPager)view.findViewById(R.id.water_supply_history_viewpager);
        tabLayout = (TabLayout)view.findViewById(R.id.water_supply_history_pager_title_strip);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The listener is added before setCurrentItem below. A restored page that differs from the
        // current item therefore reaches PageChangeListener, which sets currentPage and the label
        // styling.
        viewPager.addOnPageChangeListener(pageChangeListener);
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(this.getChildFragmentManager(),
            this.getContext());
        viewPager.setAdapter(adapter);
        tabLayout.addOnLayoutChangeListener(new TabStripLayoutListener(this));

        // Example: if onStop stored 2, the recreated view reads 2 and jumps there without a scroll
        // animation, because the second argument is false.
        currentPage = ((MainActivity)getActivity()).getTabIndex();
        viewPager.setCurrentItem(currentPage, false);
    }

    int getCurrentPage()
    {
        return currentPage;
    }

    /**
     * Returns the value just stored, so a caller can assign it and use it in one expression.
     */
    int setCurrentPage(int value)
    {
        currentPage = value;
        return currentPage;
    }
}
