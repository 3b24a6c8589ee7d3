/*
 * Shows community-wide water supply figures in a tab: bottle reduction, CO2 reduction and the
 * number of users. onCreateView finds the views and onViewCreated wires the info buttons. onResume
 * decides whether to call loadUsageData, which disables the buttons, shows the spinner and fetches
 * all supply logs on an IO thread, with results delivered to WaterSupplyLogCallback on the main
 * thread. The static helpers let that callback reach the fragment, and refresh falls back to the
 * stored log. bindLogEntity turns the totals into text whose unit is sized by buildSizedText.
 */
package app.water.history;

import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.preference.AppPreferenceManager;
import api.client.RetrofitFactory;
import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetAllResEntity;
import com.velnebex.life.water.view.activity.MainActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.fragment.app.Fragment;

public class PublicTabFragment extends Fragment {

    public TextView bottleReductionView;

    public ImageView bottleInfoButton;

    public TextView co2ReductionView;

    public ImageView co2InfoButton;

    public TextView userCountView;

    public ProgressBar loadingView;

    /**
     * True until the first onResume, which always loads. Later resumes load only when the
     * activity's app-started flag is false.
     */
    public boolean firstLoad = true;

    /**
     * Re-enables the two info buttons that loadUsageData disables while a request is in flight.
     */
    public static void enableInfoButtons(PublicTabFragment fragment) {
        fragment.bottleInfoButton.setEnabled(true);
        fragment.co2InfoButton.setEnabled(true);
    }

    /**
     * Nothing happens when getContext() returns null. Without a stored log, both figures show a blank
     * number followed by the unit, so the layout keeps its shape.
     */
    public static void refresh(PublicTabFragment fragment) {
        if (fragment.getContext() != null) {
            // The figures come from the log stored in preferences, not from the network.
            WaterSupplyLogGetAllResEntity logEntity = AppPreferenceManager.getWaterSupplyLog();
            if (logEntity != null) {
                fragment.bindLogEntity(logEntity);
            } else {
                // Only the two reduction figures are blanked here; userCountView keeps its current
                // text.
                fragment.bottleReductionView.setText(fragment.buildSizedText(" ", fragment.getString(R.string.private_tab_bottle_reduction_unit)));
                fragment.co2ReductionView.setText(fragment.buildSizedText(" ", fragment.getString(R.string.private_tab_co2_reduction_unit)));
            }
        }
    }

    /**
     * Static entry point so code outside the fragment can bind a log through bindLogEntity.
     */
    public static void applyLogEntity(PublicTabFragment fragment, WaterSupplyLogGetAllResEntity logEntity) {
        fragment.bindLogEntity(logEntity);
    }

    public static ProgressBar getLoadingView(PublicTabFragment fragment) {
        return fragment.loadingView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Runs after onCreateView, so the info buttons have already been found.
        bottleInfoButton.setOnClickListener(new PetBottleDialogClickListener(this));
        co2InfoButton.setOnClickListener(new Co2DialogClickListener(this));
    }

    /**
     * The buttons stay disabled and the spinner visible until the callback restores them. The base
     * URL is the corporate domain string followed by the locale string, and the request carries
     * the stored API key.
     */
    public void loadUsageData() {
        bottleInfoButton.setEnabled(false);
        co2InfoButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);

        RetrofitFactory retrofit = new RetrofitFactory();
        // subscribeOn moves the network call off the main thread, and observeOn brings the result
        // back to it so the callback can touch views.
        retrofit.create(getString(R.string.url_corporate_domain) + getString(R.string.locale_format))
                .fetchAllWaterSupplyLogs(AppPreferenceManager.getApiKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WaterSupplyLogCallback(this));
    }

    @Override
    public void onResume() {
        if (getActivity() != null) {
            // The full display size in pixels is compared with the title's window position to tell
            // whether the title falls under the bottom navigation.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);

            // mView is the fragment's root view and is null before onCreateView.
            if (mView != null) {
                TextView titleView = mView.findViewById(R.id.public_tab_number_of_users_title);
                int[] titleViewLoc = new int[2];
                titleView.getLocationInWindow(titleViewLoc);
                Point titleViewPoint = new Point(titleViewLoc[0], titleViewLoc[1]);

                int navigationHeight = getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height);
                // Narrow the top margin when the user count title would sit behind the bottom navigation
                if (titleViewPoint.y + navigationHeight >= displaySize.y) {
                    TextView numberView = mView.findViewById(R.id.public_tab_bottle_reduction_number);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) numberView.getLayoutParams();
                    // The new top margin is 18 raw pixels, and the other margins are kept. For
                    // example, a title at y 1800 with a 150 px navigation on a 1920 px display
                    // gives 1950, which is at least 1920, so the margin shrinks.
                    layoutParams.setMargins(layoutParams.leftMargin, 18, layoutParams.rightMargin, layoutParams.bottomMargin);
                    numberView.setLayoutParams(layoutParams);
                }
            }
        }
        // The host activity keeps an app-started flag that decides whether this resume reloads.
        MainActivity activity = (MainActivity) getActivity();

        // When the flag is true on a later resume, the load is skipped once and the flag cleared,
        // so the next resume loads again.
        if (firstLoad) {
            loadUsageData();
            firstLoad = false;
            activity.setAppStarted(false);
        } else {
            if (!activity.isAppStarted()) {
                loadUsageData();
            } else {
                activity.setAppStarted(false);
            }
        }

        // Setting mCalled satisfies the Fragment check that would otherwise throw, since
        // super.onResume() is not called.
        mCalled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, which the returned view is added to later.
        View rootView = inflater.inflate(R.layout.fragment_water_supply_history_tab_public, container, false);
        bottleReductionView = (TextView) rootView.findViewById(R.id.public_tab_bottle_reduction_number);
        bottleInfoButton = (ImageView) rootView.findViewById(R.id.public_tab_bottle_reduction_information_button);
        co2ReductionView = (TextView) rootView.findViewById(R.id.public_tab_co2_reduction_number);
        co2InfoButton = (ImageView) rootView.findViewById(R.id.public_tab_co2_reduction_information_button);
        userCountView = (TextView) rootView.findViewById(R.id.public_tab_number_of_users);
        loadingView = (ProgressBar) rootView.findViewById(R.id.public_tab_loading);
        return rootView;
    }

    /**
     * Rounds half-up to two decimals and drops trailing zeros: 1.2050 becomes 1.21 and 3.10
     * becomes 3.1. Any value equal to zero is returned unchanged.
     */
    public static BigDecimal trimDecimal(BigDecimal decimal) {
        return decimal.compareTo(BigDecimal.ZERO) == 0 ? decimal : decimal.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
    }

    public final void bindLogEntity(WaterSupplyLogGetAllResEntity logEntity) {
        // Nothing happens when getContext() returns null.
        if (getContext() != null) {
            // A null total blanks both reduction figures but still shows their units.
            if (logEntity.getTotalWaterAmountAll() == null) {
                bottleReductionView.setText(buildSizedText(" ", getString(R.string.public_tab_bottle_reduction_unit)));
                co2ReductionView.setText(buildSizedText(" ", getString(R.string.public_tab_co2_reduction_unit)));
            } else {
                // The total water amount is divided by 500, e.g. 5000000 gives 10000 bottles.
                double bottlesReduced = logEntity.getTotalWaterAmountAll() / 500.0;
                DecimalFormat bottleFormat = new DecimalFormat(getString(R.string.decimal_format));
                // Bottles are shown divided by 10000 after rounding, e.g. 10000 bottles show as 1.
                bottleReductionView.setText(buildSizedText(bottleFormat.format(trimDecimal(BigDecimal.valueOf(bottlesReduced / 10000.0))),
                        getString(R.string.public_tab_bottle_reduction_unit)));

                DecimalFormat co2Format = new DecimalFormat(getString(R.string.decimal_format));
                // The CO2 figure is bottles × 115.75 / 1000000, e.g. 10000 bottles give 1.1575,
                // which rounds to 1.16.
                co2ReductionView.setText(buildSizedText(co2Format.format(trimDecimal(BigDecimal.valueOf(bottlesReduced * 115.75 / 1000000.0))),
                        getString(R.string.public_tab_co2_reduction_unit)));
            }

            // The user count is checked on its own, so it still shows when the water total is
            // null.
            if (logEntity.getWaterSuppliedUserCount() == null) {
                userCountView.setText(buildSizedText(" ", getString(R.string.public_tab_number_of_users_unit)));
            } else {
                // The count is inserted into the decimal_format_integer string through getString's
                // format arguments.
                userCountView.setText(buildSizedText(getString(R.string.decimal_format_integer, new Object[]{logEntity.getWaterSuppliedUserCount()}),
                        getString(R.string.public_tab_number_of_users_unit)));
            }
        }
    }

    /**
     * Joins number and unit and sizes only the unit, at 20 dp converted to pixels and rounded,
     * e.g. density 3 gives 60 px. The number keeps the TextView's own size, and for a blank " "
     * number the span starts at index 1.
     */
    public final SpannableString buildSizedText(String number, String unit) {
        String totalString = number + unit;
        SpannableString spannableString = new SpannableString(totalString);
        int size = (int) ((20 * getResources().getDisplayMetrics().density) + 0.5f);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
        spannableString.setSpan(span, number.length(), number.length() + unit.length(), 0x21);
        return spannableString;
    }
}
