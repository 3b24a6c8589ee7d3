package com.velnebex.life.water.view.fragment.waterSupply;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.water.history.WaterHistoryTabFragment;

import com.velnebex.life.water.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Result screen shown after a supply: the supplied amount, and the bottles and CO2 it saved, by
 * the rule of the history summary (one bottle per 500 ml, 115.75 g of CO2 per bottle, CO2 shown in
 * kg). Its close and information buttons come from the layout; the result texts are created here.
 */
public class WaterSupplyAfterView extends FrameLayout {

    public TextView amountText;
    public TextView bottleText;
    public TextView co2Text;

    public WaterSupplyAfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param amountMl     supplied amount in ml
     * @param activity     the activity the texts are read from
     * @param screenHeight screen height in px
     * @param density      px per dp
     */
    public void showResult(int amountMl, Activity activity, float screenHeight, float density) {
        if (amountText == null) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            amountText = createText(column, activity.getColor(R.color.textColorTertiary));
            bottleText = createText(column, activity.getColor(R.color.textColorPrimary));
            co2Text = createText(column, activity.getColor(R.color.textColorPrimary));
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        // Texts are sized for a 640 dp high screen and shrink on shorter ones.
        float scale = Math.min(1f, screenHeight / density / 640f);
        int unitSize = (int) (20 * density * scale + 0.5f);

        double bottles = (double) amountMl / 500;
        double co2 = 115.75 * bottles;
        DecimalFormat formatter = new DecimalFormat(activity.getString(R.string.decimal_format));
        String bottlesString = formatter.format(WaterHistoryTabFragment.trimDecimal(BigDecimal.valueOf(bottles)));
        String co2String = formatter.format(WaterHistoryTabFragment.trimDecimal(BigDecimal.valueOf(co2 / 1000)));

        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 56 * density * scale);
        amountText.setText(withUnit(String.valueOf(amountMl), activity.getString(R.string.ml_text), unitSize));
        bottleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * density * scale);
        bottleText.setText(withUnit(bottlesString,
                activity.getString(R.string.private_tab_bottle_reduction_unit), unitSize));
        co2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * density * scale);
        co2Text.setText(withUnit(co2String, activity.getString(R.string.private_tab_co2_reduction_unit), unitSize));
    }

    private TextView createText(LinearLayout column, int color) {
        TextView text = new TextView(getContext());
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        column.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    /**
     * The number keeps the text size; the unit after it is drawn at unitSize px.
     */
    private static SpannableString withUnit(String number, String unit, int unitSize) {
        SpannableString span = new SpannableString(number + unit);
        span.setSpan(new AbsoluteSizeSpan(unitSize), number.length(), number.length() + unit.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
