/*
 * Key listener that reacts only to the release of the Back key by calling handleBackAction with
 * BACK_TERMINAL.
 */
package app.water.station.detail;

import android.view.KeyEvent;
import android.view.View;

import app.constant.BackAction;

public class BackKeyListener implements View.OnKeyListener {

    public final WaterStationMapFragment fragment;

    public BackKeyListener(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any other key, and the Back key's ACTION_DOWN, fall through to false, so the view keeps
        // its default handling; only the ACTION_UP result reports whether the event was consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return WaterStationMapFragment.handleBackAction(fragment, BackAction.BACK_TERMINAL);
            }
        }
        return false;
    }
}
