/*
 * Shows a list of water station entities as RecyclerView rows. onCreateViewHolder inflates a row,
 * caches its child views in a WaterStationHolder and attaches one row click listener per holder.
 * onBindViewHolder then styles the row from the station's type and from whether isWithinPeriod
 * accepts its start and end dates, and attaches a detail-button listener bound to the position.
 * Both listeners end in onItemClick, which is empty here, so a subclass overrides it to react.
 * density converts the dp margins used in binding to pixels.
 */
package app.water.station.ui;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.preference.AppPreferenceManager;
import app.constant.ShopType;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.WaterStationEntity;

import java.util.List;

public class WaterStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<WaterStationEntity> stations;
    /**
     * Multiplier from dp to pixels for the row margins; for example, 2.0 turns the 7 dp margin
     * into 14 px.
     */
    public float density;

    public WaterStationAdapter(Context context, List<WaterStationEntity> stations, float density) {
        this.context = context;
        this.stations = stations;
        this.density = density;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return this.stations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_water_station, parent, false);
        WaterStationHolder holder = new WaterStationHolder(view);
        // Created once per holder rather than per bind; because the listener resolves the position
        // when clicked, rebinding the holder needs no new listener.
        holder.itemView.setOnClickListener(new HolderClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds for this adapter.
        WaterStationHolder waterStationHolder = (WaterStationHolder) holder;

        float margin;
        // Stations of this shop type show the logo and start their text 7 dp in; all others hide
        // the logo with GONE and use 20 dp, so the text takes the freed space.
        if (ShopType.MUJI_SHOP.getId().equals(this.stations.get(position).getWaterStationTypeID())) {
            waterStationHolder.logoImage.setVisibility(View.VISIBLE);
            margin = 7f;
        } else {
            waterStationHolder.logoImage.setVisibility(View.GONE);
            margin = 20f;
        }

        ViewGroup.MarginLayoutParams nameTextParams = (ViewGroup.MarginLayoutParams) waterStationHolder.nameText.getLayoutParams();
        // Only the left margin changes; the int cast truncates, so 7 dp at density 1.5 gives 10
        // px, not 10.5.
        nameTextParams.setMargins((int) (margin * this.density), nameTextParams.topMargin, nameTextParams.rightMargin, nameTextParams.bottomMargin);
        waterStationHolder.nameText.setLayoutParams(nameTextParams);

        ViewGroup.MarginLayoutParams placeTextParams = (ViewGroup.MarginLayoutParams) waterStationHolder.placeText.getLayoutParams();
        placeTextParams.setMargins((int) (margin * this.density), placeTextParams.topMargin, placeTextParams.rightMargin, placeTextParams.bottomMargin);
        waterStationHolder.placeText.setLayoutParams(placeTextParams);

        waterStationHolder.nameText.setText(this.stations.get(position).getFacilityName());

        Spanned place;
        // Both branches set the same properties (text colour, background, which trailing view is
        // visible, and which view the name is constrained to), because a recycled row would
        // otherwise keep the styling of the station it showed before.
        if (AppPreferenceManager.isWithinPeriod(this.stations.get(position).getStartDate(), this.stations.get(position).getEndDate())) {
            // The place text joins the formatted distance, a space and the place; the
            // out-of-period branch passes the distance alone.
            place = a.a.a.a.c_2.a(AppPreferenceManager.formatDistance(this.stations.get(position).getDistance())
                    + " " + this.stations.get(position).getPlace(), 63);
            waterStationHolder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.textColorPrimary));
            waterStationHolder.contents.setBackgroundColor(ContextCompat.getColor(this.context, R.color.backgroundColorPrimary));
            waterStationHolder.detailButton.setVisibility(View.VISIBLE);
            waterStationHolder.outOfTermText.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams offLayoutParams = (ConstraintLayout.LayoutParams) waterStationHolder.nameText.getLayoutParams();
            // The name ends at the left edge of whichever trailing view is visible, so it does not
            // run under the detail button or the out-of-term label.
            offLayoutParams.rightToLeft = waterStationHolder.detailButton.getId();
            waterStationHolder.nameText.setLayoutParams(offLayoutParams);
        } else {
            place = a.a.a.a.c_2.a(AppPreferenceManager.formatDistance(this.stations.get(position).getDistance()), 63);
            waterStationHolder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.textColorThin));
            waterStationHolder.contents.setBackgroundColor(ContextCompat.getColor(this.context, R.color.backgroundColorThin));
            waterStationHolder.detailButton.setVisibility(View.GONE);
            waterStationHolder.outOfTermText.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams onLayoutParams = (ConstraintLayout.LayoutParams) waterStationHolder.nameText.getLayoutParams();
            onLayoutParams.rightToLeft = waterStationHolder.outOfTermText.getId();
            waterStationHolder.nameText.setLayoutParams(onLayoutParams);
        }
        waterStationHolder.placeText.setText(place);

        // A new listener is attached on each bind because it stores the position it was bound
        // with.
        waterStationHolder.detailButton.setOnClickListener(new PositionClickListener(this, position));
    }

    /**
     * 項目がクリックされたときに呼ばれます
     */
    public void onItemClick(View v, int position, WaterStationEntity entity) {
    }

    /**
     * Looks up the row's child views once, when the holder is built, so binding does not search
     * the layout again; the casts require the layout ids to name views of these types.
     */
    class WaterStationHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout contents;
        public TextView nameText;
        public TextView placeText;
        public AppCompatImageView logoImage;
        public AppCompatImageView detailButton;
        public TextView outOfTermText;

        public WaterStationHolder(View v) {
            super(v);
            contents = (ConstraintLayout) v.findViewById(R.id.water_station_contents);
            nameText = (TextView) v.findViewById(R.id.water_station_name);
            placeText = (TextView) v.findViewById(R.id.water_station_place);
            logoImage = (AppCompatImageView) v.findViewById(R.id.water_station_image);
            detailButton = (AppCompatImageView) v.findViewById(R.id.detail_button);
            outOfTermText = (TextView) v.findViewById(R.id.out_of_term_text);
        }
    }
}
