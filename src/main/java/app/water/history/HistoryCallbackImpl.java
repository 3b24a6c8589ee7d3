/*
 * Implements the empty HistoryCallback marker and only holds a WaterHistoryTabFragment reference.
 */
package app.water.history;

public class HistoryCallbackImpl implements HistoryCallback
{
    public final WaterHistoryTabFragment fragment;

    HistoryCallbackImpl(WaterHistoryTabFragment fragment)
    {
        this.fragment = fragment;
    }
}
