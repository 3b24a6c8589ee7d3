/*
 * On a history row's menu tap, records that row's log entry on the WaterHistoryTabFragment behind
 * the HistoryCallbackImpl. It then builds, stores and shows a ChoiceDialogFragment of row actions
 * that targets that fragment.
 */
package app.water.history.view;

import android.view.View;

import app.water.history.HistoryCallback;
import app.water.history.HistoryCallbackImpl;
import app.water.history.WaterHistoryTabFragment;
import app.dialog.ChoiceDialogFragment;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.WaterSupplyLogEntity;

public class HistoryMenuClickListener implements View.OnClickListener {

    public final DetailedHistoryAdapter adapter;
    public final int position;

    public HistoryMenuClickListener(DetailedHistoryAdapter adapter, int num) {
        this.adapter = adapter;
        this.position = num;
    }

    @Override
    public void onClick(View btn) {
        HistoryCallback host = adapter.host;
        WaterSupplyLogEntity log = adapter.entries.get(this.position);
        // The adapter's host must be a HistoryCallbackImpl; its fragment receives the entry and,
        // later, the choice result.
        HistoryCallbackImpl callback = (HistoryCallbackImpl) host;
        WaterHistoryTabFragment.setWaterSupplyLog(callback.fragment, log);
        WaterHistoryTabFragment fragment = callback.fragment;
        WaterHistoryTabFragment.setChoiceDialog(fragment, ChoiceDialogFragment.newInstance(fragment, -1, fragment.getResources().getStringArray(R.array.private_tab_water_supply_history_dialog)));
        // BaseDialogFragment.show ignores the tag given here: it uses "DialogFragment" and does
        // nothing while another dialog is showing.
        WaterHistoryTabFragment.getChoiceDialog(callback.fragment).show(callback.fragment.mFragmentManager, "ListDialogFragment");
    }

}
