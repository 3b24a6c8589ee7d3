/*
 * Binds one day's water supply log entries into rows that show the time, the amount followed by a
 * unit string, and a menu button. Each menu button gets a HistoryMenuClickListener holding this
 * adapter and the row position, which reads the entry and the shared HistoryCallback back from
 * this adapter's public fields.
 */
package app.water.history.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.water.history.HistoryCallback;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.WaterSupplyLogEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailedHistoryAdapter extends RecyclerView.Adapter<DetailedHistoryAdapter.DetailedHistoryViewHolder> {

    public Context context;
    public List<WaterSupplyLogEntity> entries;
    /**
     * HistoryMenuClickListener casts this to HistoryCallbackImpl when a menu button is tapped.
     */
    public HistoryCallback host = null;

    static class DetailedHistoryViewHolder extends RecyclerView.ViewHolder {

        public View divider;
        public TextView dateText;
        public TextView historyText;
        public ImageView menuButton;

        public DetailedHistoryViewHolder(View v) {
            super(v);
            this.divider = v.findViewById(R.id.line);
            this.dateText = v.findViewById(R.id.date_text);
            this.historyText = v.findViewById(R.id.history_text);
            this.menuButton = v.findViewById(R.id.menu_button);
        }
    }

    public DetailedHistoryAdapter(Context context, List<WaterSupplyLogEntity> logs, HistoryCallback host) {
        this.context = context;
        this.entries = logs;
        this.host = host;
    }

    @Override
    public DetailedHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.water_supply_detailed_history_recycler, viewGroup, false);

        DetailedHistoryViewHolder vh = new DetailedHistoryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(DetailedHistoryViewHolder vh, int position) {
        // Hides the divider on the last row only: with 3 entries, position 2 gives 2 + 1 == 3, so
        // GONE, while positions 0 and 1 stay VISIBLE.
        vh.divider.setVisibility( (position + 1) == this.entries.size() ? View.GONE : View.VISIBLE);
        // Datetimes arrive as yyyyMMddHHmmss and are shown as 24-hour HH:mm; a parse failure
        // prints the trace and leaves the text unset for this bind.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormat formatForDisplay = new SimpleDateFormat("HH:mm");
        try {
            Date date = format.parse(this.entries.get(position).getDatetime());
            vh.dateText.setText(formatForDisplay.format(date));
        }catch (ParseException e){
            e.printStackTrace();
        }

        // The amount is concatenated directly before the resource string, with no separator added
        // here.
        vh.historyText.setText(this.entries.get(position).getWaterAmount() + context.getString(R.string.private_tab_water_supply_text));

        // The position is fixed when the row is bound, and on a tap the listener reads the entry
        // at that index.
        vh.menuButton.setOnClickListener(new HistoryMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
