/*
 * Shows the user's water-supply history for the period picked by tab (0 total, 1 today, 2
 * yesterday) as bottle, CO2 and liter figures plus a list of logs grouped by date. loadHistory
 * turns the period into date parameters and starts an API request whose result goes to
 * WaterSupplyLogGetObserver; showSummary renders a response and refreshSummary renders the cached
 * one. onPause saves the period to the host activity's nav index, and the first onResume reads it
 * back. returnedFromShare lets onResume skip one reload after the share chooser. onDialogResult
 * shares or schedules deletion of the log stored by setWaterSupplyLog, and onPositiveClick sends
 * the delete request.
 */
package app.water.history;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constant.LocaleConstants;
import app.dialog.AlertDialogFragment;
import app.dialog.ChoiceDialogFragment;
import app.preference.AppPreferenceManager;
import app.water.history.view.DateHistoryAdapter;
import api.client.RetrofitFactory;

import com.google.android.material.tabs.TabLayout;
import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.WaterSupplyLogDateEntity;
import com.velnebex.life.water.entity.api.WaterSupplyLogEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetResEntity;
import com.velnebex.life.water.view.activity.MainActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 水汲み履歴タブを表示します。
 */
public class WaterHistoryTabFragment extends Fragment implements ChoiceDialogFragment.ChoiceCallback, AlertDialogFragment.AlertButtonCallback {
    public TabLayout tabLayout;
    public TextView bottleReductionText;
    public TextView co2ReductionText;
    public TextView waterSupplyText;
    public ImageView bottleInfoButton;
    public ImageView co2InfoButton;
    public View divider;
    public RecyclerView historyRecycler;
    public ProgressBar loadingBar;
    /**
     * Selected tab index, expected to be 0 to 2. loadHistory and showSummary branch on it, and
     * onPause saves it to the activity.
     */
    public int period;
    // True until the first onResume has run
    public boolean firstResume = true;
    /**
     * Choice dialog stored through setChoiceDialog. onDialogResult dismisses it, so it must be set
     * before a choice arrives.
     */
    public ChoiceDialogFragment parent;
    /**
     * Set when the share chooser is launched or returns with request code 11. The next later
     * onResume clears it instead of calling loadHistory.
     */
    public boolean returnedFromShare;
    /**
     * Log entry that the share and delete actions read. It must be set through setWaterSupplyLog
     * before onDialogResult or onPositiveClick runs.
     */
    public WaterSupplyLogEntity waterSupplyLog;

    /**
     * Handed to every DateHistoryAdapter that showSummary creates.
     */
    public HistoryCallback dayClickListener = new HistoryCallbackImpl(this);

    /**
     * Rounds to two decimals with HALF_UP and drops trailing zeros: 2.345 becomes 2.35, 3.0
     * becomes 3, 1.50 becomes 1.5. A value equal to zero is returned as given, without rounding.
     */
    public static BigDecimal trimDecimal(BigDecimal value) {
        if (value.compareTo(BigDecimal.ZERO) == 0)
            return value;
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    /**
     * The static setters and getters below read or write this fragment's fields through an
     * explicit owner argument. Each setter returns the value it stored.
     */
    public static int setPeriod(WaterHistoryTabFragment owner, int period) {
        owner.period = period;
        return period;
    }

    public static ChoiceDialogFragment setChoiceDialog(WaterHistoryTabFragment owner, ChoiceDialogFragment dialog) {
        owner.parent = dialog;
        return dialog;
    }

    public static WaterSupplyLogEntity setWaterSupplyLog(WaterHistoryTabFragment owner, WaterSupplyLogEntity log) {
        owner.waterSupplyLog = log;
        return log;
    }

    public static void applySummary(WaterHistoryTabFragment owner, WaterSupplyLogGetResEntity entity) {
        owner.showSummary(entity);
    }

    public static boolean isFirstResume(WaterHistoryTabFragment owner) {
        return owner.firstResume;
    }

    public static ChoiceDialogFragment getChoiceDialog(WaterHistoryTabFragment owner) {
        return owner.parent;
    }

    public static View getDivider(WaterHistoryTabFragment owner) {
        return owner.divider;
    }

    public static TextView getBottleReductionText(WaterHistoryTabFragment owner) {
        return owner.bottleReductionText;
    }

    public static TextView getCo2ReductionText(WaterHistoryTabFragment owner) {
        return owner.co2ReductionText;
    }

    public static TextView getWaterSupplyText(WaterHistoryTabFragment owner) {
        return owner.waterSupplyText;
    }

    public static ProgressBar getLoadingBar(WaterHistoryTabFragment owner) {
        return owner.loadingBar;
    }

    /**
     * Needs an attached context. It renders the summary cached in preferences if there is one.
     * Otherwise each figure shows a blank number before its unit and the history list is hidden.
     */
    public static void refreshSummary(WaterHistoryTabFragment owner) {
        Context context = owner.getContext();
        if (context != null) {
            WaterSupplyLogGetResEntity entity = AppPreferenceManager.getCachedSummary();
            if (entity != null) {
                owner.showSummary(entity);
            } else {
                owner.bottleReductionText.setText(owner.formatUnit(" ", owner.getString(R.string.private_tab_bottle_reduction_unit)));
                owner.co2ReductionText.setText(owner.formatUnit(" ", owner.getString(R.string.private_tab_co2_reduction_unit)));
                owner.waterSupplyText.setText(owner.formatUnit(" ", owner.getString(R.string.private_tab_water_supply_unit)));
                owner.historyRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only inflates the layout and binds the view fields. Listeners and tab labels are set in
     * onViewCreated, once these fields exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_supply_history_tab_private, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.water_supply_history_tab);
        bottleReductionText = (TextView) view.findViewById(R.id.private_tab_bottle_reduction_number);
        co2ReductionText = (TextView) view.findViewById(R.id.private_tab_co2_reduction_number);
        waterSupplyText = (TextView) view.findViewById(R.id.private_tab_water_supply_number);
        bottleInfoButton = (ImageView) view.findViewById(R.id.private_tab_bottle_reduction_information_button);
        co2InfoButton = (ImageView) view.findViewById(R.id.private_tab_co2_reduction_information_button);
        divider = view.findViewById(R.id.line);
        historyRecycler = (RecyclerView) view.findViewById(R.id.water_supply_history_recycler);
        loadingBar = (ProgressBar) view.findViewById(R.id.private_tab_loading);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assumes the TabLayout already holds at least three tabs, each with a custom view
        // containing tabText. Label order matches the period values 0, 1 and 2.
        TextView total = (TextView) tabLayout.getTabAt(0).customView.findViewById(R.id.tabText);
        total.setText(getString(R.string.private_tab_total));
        TextView today = (TextView) tabLayout.getTabAt(1).customView.findViewById(R.id.tabText);
        today.setText(getString(R.string.private_tab_today));
        TextView yesterday = (TextView) tabLayout.getTabAt(2).customView.findViewById(R.id.tabText);
        yesterday.setText(getString(R.string.private_tab_yesterday));

        tabLayout.setSelectedTabIndicator(R.drawable.tab_shape_rounded_corner);
        tabLayout.setTabRippleColorResource(R.color.tabRippleColor);

        // Tab selection gets the three label views. Both info buttons get listeners that hold this
        // fragment.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, total, today, yesterday));
        bottleInfoButton.setOnClickListener(new PetBottleClickListener(this));
        co2InfoButton.setOnClickListener(new Co2ClickListener(this));

        // Listen for the divider's layout
        ViewTreeObserver viewTreeObserver = divider.getViewTreeObserver();
        // The layout listener receives this fragment and the observer it was added to.
        viewTreeObserver.addOnGlobalLayoutListener(new ScreenHeightLayoutListener(this, viewTreeObserver));
    }

    /**
     * On the first resume it only restores the tab and scales the figures, without calling
     * loadHistory. Later resumes reload the history unless the activity's app-started flag is set
     * or the share chooser has just returned; each of those flags is cleared instead.
     */
    @Override
    public void onResume() {
        MainActivity activity = (MainActivity)getActivity();
        if (firstResume) {
            // Restores the period that onPause saved to the activity.
            period = activity.getNavIndex();
            tabLayout.getTabAt(period).select();
            // Shrink the numbers on screens lower than 2000px
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int y = size.y;
            // The ratio is the screen height over 2000, e.g. a 1600px-high display gives 0.8. The
            // bottle figure's pixel size is multiplied by it.
            if (y < 2000) {
                float ratio = (float) y / 2000;
                // Resize all numbers to fit the smaller screen.
                bottleReductionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottleReductionText.getTextSize() * ratio);
                // This holds only when ratio * 1.4 is below 1, i.e. heights under about 1429px. At
                // 1280px the ratio is 0.64, so the CO2 and water figures shrink to 89.6%. At
                // 1600px the factor is 1.12 and they keep their size.
                if (co2ReductionText.getTextSize() > co2ReductionText.getTextSize() * ratio * 1.4F) {
                    co2ReductionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, co2ReductionText.getTextSize() * ratio * 1.4F);
                    waterSupplyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, waterSupplyText.getTextSize() * ratio * 1.4F);
                }
                // The top margin of CO2 and W numbers also have to be adjusted to match the new number size.
                ViewGroup.MarginLayoutParams paramsCO2 = (ViewGroup.MarginLayoutParams) co2ReductionText.getLayoutParams();
                // Left, right and bottom margins are set to 0, and only the top margin is scaled
                // by the same ratio as the text.
                paramsCO2.setMargins(0, (int) (paramsCO2.topMargin * ratio), 0, 0);
                co2ReductionText.setLayoutParams(paramsCO2);

                ViewGroup.MarginLayoutParams paramsW = (ViewGroup.MarginLayoutParams) waterSupplyText.getLayoutParams();
                paramsW.setMargins(0, (int) (paramsW.topMargin * ratio), 0, 0);
                waterSupplyText.setLayoutParams(paramsW);
            }
            // Clearing the app-started flag here means the next resume goes to loadHistory unless
            // a share has just returned.
            firstResume = false;
            activity.setAppStarted(false);
        } else {
            // A set app-started flag consumes this resume without reloading; only the flag is
            // cleared.
            if (!activity.isAppStarted()) {
                if (returnedFromShare) {
                    // If we have just finished a share, don't reload the data
                    returnedFromShare = false;
                } else {
                    loadHistory();
                }
            } else {
                activity.setAppStarted(false);
            }
        }
        super.onResume();
    }

    /**
     * Stores the period so that the first onResume of a later instance selects the same tab.
     */
    @Override
    public void onPause() {
        MainActivity activity = (MainActivity)getActivity();
        activity.setNavIndex(period);
        super.onPause();
    }

    /**
     * Disables the tabs and info buttons and shows the loading bar before requesting. The request
     * runs on the io scheduler, and WaterSupplyLogGetObserver receives the response on the main
     * thread.
     */
    public void loadHistory() {
        disableTabs();
        loadingBar.setVisibility(View.VISIBLE);
        String token = AppPreferenceManager.getApiKey();
        String startDate = null;
        String endDate = null;
        String singleDate = null;
        // Dates are sent as yyyyMMdd strings formatted with the Japan locale constant.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", LocaleConstants.JAPAN);
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);
        // Period 0 sends a start and end date, periods 1 and 2 send a single date, and any other
        // value sends all three as null.
        switch (period) {
            case 0:
                calendar.add(Calendar.DATE, -7);
                startDate = dateFormat.format(calendar.getTime());
                // Starting from today minus 7 days, adding 8 gives an end date of tomorrow. The
                // range therefore spans from a week ago to the next day.
                calendar.add(Calendar.DATE, 8);
                endDate = dateFormat.format(calendar.getTime());
                break;
            case 1:
                currentDate = new Date();
                singleDate = dateFormat.format(currentDate);
                break;
            case 2:
                calendar.add(Calendar.DATE, -1);
                currentDate = calendar.getTime();
                singleDate = dateFormat.format(currentDate);
                break;
        }

        // The base URL is the corporate domain string followed by the locale format string. Both
        // arguments after the user id are passed as null.
        new RetrofitFactory()
                .create(getString(R.string.url_corporate_domain) + getString(R.string.locale_format))
                .fetchWaterSupplyLogs(token, AppPreferenceManager.getUserId(), null, null, startDate, endDate, singleDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WaterSupplyLogGetObserver(this));
    }

    /**
     * Returns the number followed by the unit, with only the unit characters set to an absolute
     * size of 20dp. For example, at density 3 the size is (int)(60 + 0.5) = 60px, applied from
     * index number.length() to the end.
     */
    public final SpannableString formatUnit(String number, String unit) {
        String all = number + unit;
        SpannableString span = new SpannableString(all);
        int pxSize = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        span.setSpan(new AbsoluteSizeSpan(pxSize), number.length(), number.length() + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Does nothing when the fragment has no context. Period 0 uses the total water amount and
     * other periods use the range total. The amount is divided by 1000 for liters and by 500 for
     * bottles, and each figure is formatted after trimDecimal.
     */
    public final void showSummary(WaterSupplyLogGetResEntity entity) {
        Context context = getContext();
        if (context != null) {
            double liters;
            double bottles;
            double co2;
            if (period == 0) {
                liters = (double) entity.getTotalWaterAmount() / 1000;
                bottles = (double) entity.getTotalWaterAmount() / 500;
            } else {
                liters = (double) entity.getRangeTotalWaterAmount() / 1000;
                bottles = (double) entity.getRangeTotalWaterAmount() / 500;
            }
            DecimalFormat formatter = new DecimalFormat(getString(R.string.decimal_format));
            String bottlesString = formatter.format(trimDecimal(BigDecimal.valueOf(bottles)));
            // For an amount of 1500, bottles is 3 and co2 is 347.25. Divided by 1000 and trimmed,
            // this is shown as 0.35; liters is 1.5.
            co2 = 115.75 * bottles;
            String co2String = formatter.format(trimDecimal(BigDecimal.valueOf(co2 / 1000)));
            String litersString = formatter.format(trimDecimal(BigDecimal.valueOf(liters)));
            bottleReductionText.setText(formatUnit(bottlesString, getString(R.string.private_tab_bottle_reduction_unit)));
            co2ReductionText.setText(formatUnit(co2String, getString(R.string.private_tab_co2_reduction_unit)));
            waterSupplyText.setText(formatUnit(litersString, getString(R.string.private_tab_water_supply_unit)));

            List<WaterSupplyLogEntity> logs = entity.getLogs();

            // Groups consecutive logs whose first 8 datetime characters match, so each datetime
            // must be at least 8 characters long. Logs with the same date that are not adjacent
            // form separate groups. For dates A, A, B the result is A[1,2] then B[3]; for A, B, B
            // it is A[1] then B[2,3].
            if (logs.size() > 0) {
                List<WaterSupplyLogDateEntity> groupedLogs = new ArrayList<>();
                List<WaterSupplyLogEntity> entries = new ArrayList<>();

                // logIndex counts from 1, so logIndex == logs.size() marks the last item, which
                // must close the open group.
                int logIndex = 1;
                String waterSupplyDate = "";
                for(WaterSupplyLogEntity item : logs) {
                    if (logIndex == 1) {
                        waterSupplyDate = item.getDatetime().substring(0, 8);
                    }

                    String date = item.getDatetime().substring(0, 8);
                    if (date.equals(waterSupplyDate)) {
                        entries.add(item);

                        // Send existing logEntity to groupedLogs
                        if (logIndex == logs.size()) {
                            WaterSupplyLogDateEntity logEntity = new WaterSupplyLogDateEntity();
                            logEntity.setWaterSupplyDate(waterSupplyDate);
                            // entries is copied because the same list is cleared and reused for
                            // the next date group.
                            logEntity.setLogs(new ArrayList<WaterSupplyLogEntity>(entries));
                            groupedLogs.add(logEntity);
                        }
                    } else {
                        // A date change first closes the group for the previous date with the
                        // entries collected so far.
                        WaterSupplyLogDateEntity logEntity = new WaterSupplyLogDateEntity();
                        logEntity.setWaterSupplyDate(waterSupplyDate);
                        logEntity.setLogs(new ArrayList<WaterSupplyLogEntity>(entries));
                        groupedLogs.add(logEntity);
                        waterSupplyDate = date;

                        // Start a new date group with this item; the last item closes its own group.
                        if (logIndex != logs.size()) {
                            entries.clear();
                            entries.add(item);
                        } else {
                            WaterSupplyLogDateEntity lastEntity = new WaterSupplyLogDateEntity();
                            lastEntity.setWaterSupplyDate(date);
                            ArrayList<WaterSupplyLogEntity> lastEntries = new ArrayList<WaterSupplyLogEntity>();
                            lastEntries.add(item);
                            lastEntity.setLogs(lastEntries);
                            groupedLogs.add(lastEntity);
                        }
                    }
                    logIndex++;
                }
                // A new adapter is built on every call, and groups are shown in the order the logs
                // arrived.
                historyRecycler.setVisibility(View.VISIBLE);
                historyRecycler.setHasFixedSize(true);
                historyRecycler.setNestedScrollingEnabled(false);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                historyRecycler.setLayoutManager(layoutManager);
                historyRecycler.setAdapter(new DateHistoryAdapter(getContext(), groupedLogs, dayClickListener));
                historyRecycler.getAdapter().notifyDataSetChanged();
            } else {
                // An empty log list hides the history list, but the figures above are still
                // updated.
                historyRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tab views are disabled one by one through the TabLayout's first child, which the cast
     * requires to be a LinearLayout. Tabs and info buttons stay disabled until enableTabs is
     * called.
     */
    public final void disableTabs() {
        bottleInfoButton.setEnabled(false);
        co2InfoButton.setEnabled(false);
        for (int i = 0; i < ((LinearLayout) tabLayout.getChildAt(0)).getChildCount(); i++) {
            ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Static counterpart of disableTabs that re-enables the same views on the given owner.
     */
    public static void enableTabs(WaterHistoryTabFragment owner) {
        owner.bottleInfoButton.setEnabled(true);
        owner.co2InfoButton.setEnabled(true);
        for (int i = 0; i < ((LinearLayout) owner.tabLayout.getChildAt(0)).getChildCount(); i++) {
            ((LinearLayout) owner.tabLayout.getChildAt(0)).getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Only BUTTON_POSITIVE starts a deletion, and it uses the id of the stored log. The request
     * runs on the io scheduler, and WaterSupplyLogDeleteObserver receives the response on the main
     * thread.
     */
    @Override
    public void onPositiveClick(int callingStatus, int dialogId) {
        if (callingStatus == AlertDialog.BUTTON_POSITIVE) {
            // 確認ボタン押下後の実行
            Integer waterSupplyLogId = waterSupplyLog.getLogID();
            disableTabs();
            loadingBar.setVisibility(View.VISIBLE);
            String token = AppPreferenceManager.getApiKey();
            new RetrofitFactory()
                    .create(getString(R.string.url_corporate_domain) + getString(R.string.locale_format))
                    .deleteWaterSupplyLog(token, AppPreferenceManager.getUserId(), waterSupplyLogId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WaterSupplyLogDeleteObserver(this));
        }
    }

    /**
     * Declining needs no action.
     */
    @Override
    public void onNegativeClick(int callingStatus, int dialogId) {

    }

    // ChoiceCallback
    @Override
    public void onDialogResult(int dialogId, int position, String tag) {
        // Position 0 shares the stored log and position 1 deletes it; any other position does
        // nothing.
        switch (position) {
            case 0:
                parent.dismiss();
                Context context = getContext();
                if (context != null) {
                    // Set before the chooser opens so that the resume after returning does not
                    // reload the history.
                    returnedFromShare = true;
                    // Share image
                    String shareImagePath = "android.resource://" + context.getResources().getResourcePackageName(R.drawable.bottle_330ml)
                            + '/' + context.getResources().getResourceTypeName(R.drawable.bottle_330ml) + '/' + context.getResources().getResourceEntryName(R.drawable.bottle_330ml);

                    // For an amount of 1000, bottles is 2 and the CO2 value is 115.75 * 2 = 231.5,
                    // passed without dividing by 1000. The share text is filled with the raw
                    // amount, the bottles string and the CO2 string.
                    double bottles = (double) waterSupplyLog.getWaterAmount() / 500;
                    DecimalFormat df = new DecimalFormat(getString(R.string.decimal_format));
                    String bottlesString = df.format(trimDecimal(BigDecimal.valueOf(bottles)));
                    double co2 = 115.75 * bottles;
                    String co2String = df.format(trimDecimal(BigDecimal.valueOf(co2)));

                    String shareText = getResources().getString(R.string.share_text, waterSupplyLog.getWaterAmount(), bottlesString, co2String);

                    Uri shareImageUri = Uri.parse(shareImagePath);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/png");

                    // Filter out some unsuitable apps
                    List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
                    // The query uses the bare ACTION_SEND intent typed image/png, so only apps
                    // that accept that type are offered.
                    if (!resInfos.isEmpty()) {
                        List<Intent> targetedShareIntents = new ArrayList<Intent>();
                        for (ResolveInfo resInfo : resInfos) {
                            Intent targetedShareIntent = (Intent) shareIntent.clone();
                            String packageName = resInfo.activityInfo.packageName;

                            // Package names are compared in lower case. These packages, and the
                            // one named Facebook activity, are skipped entirely.
                            if (packageName.toLowerCase().equals("com.android.bluetooth")
                                    || packageName.toLowerCase().equals("com.android.nfc")
                                    || packageName.toLowerCase().equals("com.google.android.apps.maps")
                                    || packageName.toLowerCase().equals("com.google.android.apps.photos")
                                    || packageName.toLowerCase().equals("com.google.android.gm")
                                    || resInfo.activityInfo.name.equals("com.facebook.timeline.stagingground.Fb4aProfilePictureShareActivityAlias"))
                                continue;

                            // The Facebook app gets a plain-text intent with the text only. Every
                            // other target gets the image stream plus the text.
                            if (packageName.toLowerCase().equals("com.facebook.katana")) {
                                targetedShareIntent.setType("text/plain");
                                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            } else {
                                targetedShareIntent.setType("image/png");
                                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                targetedShareIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
                            }
                            // Each cloned intent names its target component explicitly.
                            targetedShareIntent.setClassName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                            targetedShareIntents.add(targetedShareIntent);
                        }

                        if (!targetedShareIntents.isEmpty()) {
                            // The first remaining intent becomes the chooser's main target and the
                            // rest are added as initial intents. If every app was filtered out,
                            // nothing is launched.
                            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), shareText);
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                            // Request code 11 is the one that onActivityResult checks.
                            startActivityForResult(chooserIntent, 11, null);
                        }
                    }
                }
                break;
            case 1:
                parent.dismiss();
                // The Handler posts to the current thread's looper. The 500ms delay lets the
                // choice dialog finish dismissing before the deletion task runs.
                Handler handler = new Handler();
                handler.postDelayed(new ShowDeleteDialogTask(this), 500);
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 11 marks the share as finished, whatever the result code.
        if (requestCode == 11) {
            returnedFromShare = true;
        }
    }
}
