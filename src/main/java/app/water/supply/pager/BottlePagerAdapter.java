/*
 * Builds the pages of the bottle size pager: real positions 0 to 2 show a bottle image, and real
 * position 3 shows a text field for a custom amount with its unit label and underline. Each page,
 * whether new or reused from the base class's single-slot cache, has its edit text passed to
 * WaterSupplyFragment.setInputField together with the fragment held by the callback. The callback
 * given to the constructor must therefore be a SupplyCallbackImpl. Because one view can be reused
 * for both kinds of page, each branch sets the visibility of all four parts.
 */
package app.water.supply.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.preference.AppPreferenceManager;
import app.water.supply.fragment.SupplyCallback;
import app.water.supply.fragment.SupplyCallbackImpl;
import app.water.supply.fragment.WaterSupplyFragment;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.fragment.waterSupply.SupplyEditText;

import java.util.List;

public class BottlePagerAdapter extends app.water.supply.pager.BasePagerAdapter<Integer> {

    /**
     * 入力欄の下線の上マージンに掛ける比率
     */
    public float topMarginRatio;

    public BottlePagerAdapter(Context context, List<Integer> items, boolean looping,
                              SupplyCallback supplyCallback) {
        // topMarginRatio is not set here and stays 0 until assigned, which puts the underline's
        // top margin at 0.
        super(context, items, looping, supplyCallback);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition;
        View vRoot;
        if (this.looping && this.multiple) {
            realPosition = this.getRealPosition(position);
        } else {
            realPosition = position;
        }

        if (this.recycledViews.get(0, null) == null) {
            vRoot = LayoutInflater.from(this.context)
                    .inflate(R.layout.bottle_pager, container, false);
        } else {
            vRoot = this.recycledViews.get(0);
            this.recycledViews.remove(0);
        }
        SupplyEditText vEditText = vRoot.findViewById(R.id.supply_edit_text);
        // The cast throws ClassCastException for any other SupplyCallback implementation.
        WaterSupplyFragment.setInputField(((SupplyCallbackImpl) this.supplyCallback).fragment, vEditText);
        if (realPosition != 3) {
            ImageView image = vRoot.findViewById(R.id.bottle_image);
            // Clearing first drops a reused view's previous picture before the new resource is
            // set.
            image.setImageDrawable(null);
            switch (realPosition) {
                case 0:
                    image.setImageResource(R.drawable.bottle_200ml);
                    break;
                case 1:
                    image.setImageResource(R.drawable.bottle_330ml);
                    break;
                case 2:
                    image.setImageResource(R.drawable.bottle_500ml);
                    break;
                // Any other non-custom real position, such as 4 or more, falls back to the 200 ml
                // image.
                default:
                    image.setImageResource(R.drawable.bottle_200ml);
                    break;
            }
            image.setVisibility(View.VISIBLE);
            vRoot.findViewById(R.id.supply_edit_text).setVisibility(View.GONE);
            vRoot.findViewById(R.id.ml).setVisibility(View.GONE);
            vRoot.findViewById(R.id.text_line).setVisibility(View.GONE);
        } else {
            vRoot.findViewById(R.id.bottle_image).setVisibility(View.GONE);
            vEditText.setVisibility(View.VISIBLE);
            vEditText.refreshDrawableState();
            vRoot.findViewById(R.id.ml).setVisibility(View.VISIBLE);
            String customValue;
            // The field is prefilled with the temporary value held in preferences, so a rebuilt
            // page shows the last stored value.
            customValue = AppPreferenceManager.getInstance().getSupplyTempValue();
            vEditText.setText(customValue);
            // Dropping focus keeps the field from being focused as soon as the page is built.
            vEditText.clearFocus();
            View vLine = vRoot.findViewById(R.id.text_line);
            vLine.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams lineParams =
                    (ViewGroup.MarginLayoutParams) vLine.getLayoutParams();
            // The int cast applies before the division, so the margin is an integer half: a ratio
            // of 1.5 gives 202.5, which is cast to 202 and gives a top margin of 101 px.
            float lineHeight = this.topMarginRatio * 135f;
            lineParams.setMargins(lineParams.leftMargin,
                    (int) lineHeight / 2, lineParams.rightMargin, lineParams.bottomMargin);
            vLine.setLayoutParams(lineParams);
        }
        container.addView(vRoot);
        return vRoot;
    }

}
