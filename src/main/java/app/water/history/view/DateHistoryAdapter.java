/*
 * Lists water supply logs grouped by day: each row shows the day's date and hosts a nested
 * RecyclerView whose DetailedHistoryAdapter shows that day's entries. The HistoryCallback given
 * here is passed unchanged into every nested adapter, where menu taps use it.
 */
package app.water.history.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.water.history.HistoryCallback;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.WaterSupplyLogDateEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateHistoryAdapter extends RecyclerView.Adapter<DateHistoryAdapter.DateHistoryViewHolder> {

    public Context context;
    public List<WaterSupplyLogDateEntity> dates;
    /**
     * Passed through to nested adapters, not used by this adapter itself.
     */
    public HistoryCallback host = null;

    static class DateHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public RecyclerView detailRecycler;

        public DateHistoryViewHolder(View v) {
            super(v);
            this.dateText = v.findViewById(R.id.water_supply_history_date);
            this.detailRecycler = v.findViewById(R.id.water_supply_detailed_history_recycler);
        }
    }

    public DateHistoryAdapter(Context context, List<WaterSupplyLogDateEntity> dates, HistoryCallback host) {
        this.context = context;
        this.dates = dates;
        this.host = host;
    }

    @Override
    public DateHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.water_supply_history_recycler, viewGroup, false);
        DateHistoryViewHolder vh = new DateHistoryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(DateHistoryViewHolder vh, int position) {
        // Dates arrive as yyyyMMdd strings and are shown as yyyy/M/d, which drops leading zeros of
        // month and day.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        DateFormat formatForDisplay = new SimpleDateFormat("yyyy/M/d");
        try {
            Date date = format.parse(this.dates.get(position).getWaterSupplyDate());
            vh.dateText.setText(formatForDisplay.format(date));
        }catch (ParseException e){
            e.printStackTrace();
        }
        vh.detailRecycler.setHasFixedSize(true);
        // A fresh layout manager and DetailedHistoryAdapter are made on every bind, so a recycled
        // row never keeps the previous day's entries.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        vh.detailRecycler.setLayoutManager(layoutManager);
        DetailedHistoryAdapter detailedAdapter = new DetailedHistoryAdapter(context, this.dates.get(position).getLogs(), this.host);
        vh.detailRecycler.setAdapter(detailedAdapter);
        // Has the same effect as notifyDataSetChanged on the new nested adapter.
        vh.detailRecycler.getAdapter().mObservable.notifyChanged();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

}
