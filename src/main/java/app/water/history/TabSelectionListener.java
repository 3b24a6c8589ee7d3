/*
 * Handles the period tab strip of WaterHistoryTabFragment. Selecting a tab stores its position as
 * the period, bolds that tab's label, normalizes the other two labels and reloads the history.
 * Reselecting tab 0 does the same, but only while the fragment reports its first resume; other
 * reselections and unselections do nothing.
 */
package app.water.history;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Listener for TabSelected.
 */
class TabSelectionListener implements TabLayout.OnTabSelectedListener
{
    private final WaterHistoryTabFragment fragment;

    /**
     * Labels for tab positions 0, 1 and 2, in that order; the switch below pairs each position
     * with one label.
     */
    private final TextView tabLabel0;
    private final TextView tabLabel1;
    private final TextView tabLabel2;

    TabSelectionListener(WaterHistoryTabFragment fragment, TextView tabLabel0, TextView tabLabel1,
                         TextView tabLabel2)
    {
        this.fragment = fragment;
        this.tabLabel0 = tabLabel0;
        this.tabLabel1 = tabLabel1;
        this.tabLabel2 = tabLabel2;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {

        // The period is stored before loadHistory is called at the end of this method.
        WaterHistoryTabFragment.setPeriod(fragment, (int)tab.getPosition());

        // A position outside 0 to 2 matches no case. All label typefaces then stay unchanged,
        // while the period is still set and the history reloaded.
        switch (tab.getPosition())
        {
            case 0:
                tabLabel0.setTypeface(Typeface.DEFAULT_BOLD);
                tabLabel1.setTypeface(Typeface.DEFAULT);
                tabLabel2.setTypeface(Typeface.DEFAULT);
                break;

            case 1:
                tabLabel0.setTypeface(Typeface.DEFAULT);
                tabLabel1.setTypeface(Typeface.DEFAULT_BOLD);
                tabLabel2.setTypeface(Typeface.DEFAULT);
                break;

            case 2:
                tabLabel0.setTypeface(Typeface.DEFAULT);
                tabLabel1.setTypeface(Typeface.DEFAULT);
                tabLabel2.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }


        fragment.loadHistory();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
        // TabLayout reports a tap on the already-selected tab as a reselection, not a selection.
        // This branch covers tab 0 in that case, but only during the fragment's first resume.
        if (tab.getPosition() == 0 && WaterHistoryTabFragment.isFirstResume(fragment))
        {
            WaterHistoryTabFragment.setPeriod(fragment, (int)tab.getPosition());

            tabLabel0.setTypeface(Typeface.DEFAULT_BOLD);
            tabLabel1.setTypeface(Typeface.DEFAULT);
            tabLabel2.setTypeface(Typeface.DEFAULT);

            fragment.loadHistory();
        }
    }
}
