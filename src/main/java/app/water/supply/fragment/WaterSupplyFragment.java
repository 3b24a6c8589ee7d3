/*
 * Builds the water-supply screen: a looping pager with three fixed bottle sizes plus a
 * custom-amount page, a supply button that shows and validates the ml amount, and the post-supply
 * result view. Pressing the button sends a registration request with the last known location
 * through Retrofit and RxJava. RegisterObserver then either plays the water-flow animation or
 * shows the error, reaching the fragment through the static accessors here. The custom amount
 * moves between the input field, inputValue, the supply temp value and saved preferences, and
 * amountForPage rereads it from the temp value for the custom page. Controls are locked with
 * disableControls during requests and tips and unlocked with enableControls.
 */
package app.water.supply.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.log.Logger;
import app.preference.AppPreferenceManager;
import api.client.RetrofitFactory;
import app.water.supply.pager.BottlePagerAdapter;
import app.dialog.AlertDialogFragment;
import app.dialog.BlurredBackgroundDialogFragment;
import app.account.settings.SettingsFragment;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;

import com.daasuu.bl.BubbleLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.request.WaterSupplyLogRegisterReqEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogRegisterResEntity;
import com.velnebex.life.water.view.activity.MainActivity;
import com.velnebex.life.water.view.activity.ModalActivity;
import com.velnebex.life.water.view.adapter.waterSupply.LoopingViewPager;
import com.velnebex.life.water.view.fragment.waterSupply.SupplyEditText;
import com.velnebex.life.water.view.fragment.waterSupply.WaterSupplyAfterView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;

public class WaterSupplyFragment extends Fragment {

    public SupplyCallback callback; //コールバック

    public View rootView = null;
    public LoopingViewPager viewPager;
    public BottlePagerAdapter pagerAdapter;

    public BottomNavigationView bottomNavigation;
    public InputMethodManager inputMethodManager;

    /**
     * Ring behind the supply button; it is resized on short screens and restyled together with the
     * button.
     */
    public View supplyButtonCircumference;

    public Button supplyButton;
    public ImageView waterFlowImage;
    public WaterSupplyAfterView afterSupplyView;

    public ImageView arrowLeft;
    public ImageView arrowRight;
    public ImageView settingsButton;
    public SupplyEditText inputField;
    public ProgressBar progressRing;

    /**
     * Filled asynchronously by requestLocation. latitude and longitude stay null until a fix
     * arrives, and they keep the previous fix when a lookup fails.
     */
    public FusedLocationProviderClient locationClient;
    public Location location;
    public String latitude;
    public String longitude;


    public BubbleLayout tipBubble1, tipBubble2;
    public Button tipButton1, tipButton2;

    /**
     * Screen height in pixels from Display.getSize, used both for layout sizing and by the result
     * view.
     */
    public float screenHeight;
    /**
     * Custom amount as text. amountForPage overwrites it from the supply temp value on every
     * custom-page lookup.
     */
    public String inputValue;
    public float density;


    /**
     * The callback must exist before onCreateView, which hands it to the pager adapter.
     */
    public WaterSupplyFragment() {
        afterSupplyView = null;
        callback = new SupplyCallbackImpl(this);
    }

    /**
     * Stores the raw pager position in MainActivity, so the next onCreateView restores that page
     * instead of the saved preference.
     */
    @Override
    public void onStop() {
        ((MainActivity) getActivity()).setPendingIndex(viewPager.getCurrentItem());
        refreshSupplyButton();
        mCalled = true;
    }

    /**
     * 給水完了のアニメーションを再生し、選択中のページと入力値を保存する
     */
    public static void playWaterFlow(WaterSupplyFragment fragment, int amount) {
        // The result view receives the amount now but is made visible by
        // WaterFlowAnimationListener only when the animation ends.
        fragment.afterSupplyView.showResult(amount, fragment.getActivity(), fragment.screenHeight, fragment.density);
        // The hidden navigation comes back only through the after-supply back button or the back
        // key.
        fragment.bottomNavigation.setVisibility(View.INVISIBLE);
        fragment.waterFlowImage.setImageResource(R.drawable.waterflow);

        DisplayMetrics dm = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        ViewGroup.LayoutParams params = fragment.waterFlowImage.getLayoutParams();
        // The image is made larger than the screen so its edges stay out of view while it slides.
        // At density 2 on a 1080×1920 screen it becomes 2280×2620 pixels.
        params.width = dm.widthPixels + (int) (600 * fragment.density);
        params.height = dm.heightPixels + (int) (fragment.density * 350);
        Logger.debug("dm.heightPixels: " + dm.heightPixels + " params.height:" + params.height);
        Logger.debug("dm.widthPixels: " + dm.widthPixels + " params.width:" + params.width);
        fragment.waterFlowImage.setLayoutParams(params);

        // Moves from (-200dp, screen height) to (width − 300 px, −300dp). On the same screen that
        // is (-400, 1920) to (780, -600), a sweep up and to the right over 1200 ms.
        TranslateAnimation animation = new TranslateAnimation((int) (-200 * fragment.density),
                dm.widthPixels - 300, dm.heightPixels, (int) (fragment.density * -300));
        animation.setDuration(1200);
        // Fill-after holds the image at its end offset instead of letting it snap back.
        animation.setFillAfter(true);
        fragment.waterFlowImage.setVisibility(View.VISIBLE);
        fragment.waterFlowImage.startAnimation(animation);
        animation.setAnimationListener(new WaterFlowAnimationListener(fragment));

        // Saves the raw looping-pager position, which onCreateView restores when no pending index
        // exists.
        AppPreferenceManager.getInstance().prefs.edit()
                .putInt("lastSupplyPage", fragment.viewPager.getCurrentItem()).apply();
        // カスタムであれば入力値を保存する
        if (fragment.viewPager.getIndicatorPosition() == 3) {
            // Indicator position 3 is the custom page. Its value goes both to the persistent key
            // read at startup and to the temp value read by amountForPage.
            AppPreferenceManager.getInstance().prefs.edit()
                    .putString("lastSupplyInputValue", fragment.inputValue).apply();
            AppPreferenceManager.getInstance().setSupplyTempValue(fragment.inputValue);
        }
    }

    /**
     * Wires the custom amount field: the Done action and a back key press both hide the keyboard
     * and recompute the button from the stored value.
     */
    public static void setInputField(WaterSupplyFragment fragment, SupplyEditText inputField) {
        fragment.inputField = inputField;
        fragment.inputField.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragment.refreshSupplyButton();
                return true;
            }
            return false;
        });
        fragment.inputField.setOnKeyPreImeListener((View v, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.refreshSupplyButton();
            }
            return true;
        });
        // Uses the same 1–2000 range that updateSupplyButton treats as a valid amount.
        fragment.inputField.setFilters(new InputFilter[]{fragment.new RangeInputFilter(1, 2000)});
    }

    /**
     * These static accessors let RegisterObserver, the page listener and the animation listener
     * reach fragment members.
     */
    public static Button getSupplyButton(WaterSupplyFragment fragment) {
        return fragment.supplyButton;
    }

    public static void handleRegisterResult(WaterSupplyFragment fragment, WaterSupplyLogRegisterResEntity response) {
        fragment.showRegisterError(response);
    }

    public static void resetInputState(WaterSupplyFragment fragment) {
        fragment.resetInput();
    }

    public static ProgressBar getProgressRing(WaterSupplyFragment fragment) {
        return fragment.progressRing;
    }

    public static void unlockControls(WaterSupplyFragment fragment) {
        fragment.enableControls();
    }

    public static WaterSupplyAfterView getAfterSupplyView(WaterSupplyFragment fragment) {
        return fragment.afterSupplyView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup content =
                (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // The bottom navigation belongs to the activity's content view, not to this fragment's
        // layout, so it is looked up through the window decor.
        bottomNavigation = content.findViewById(R.id.navigation);

        rootView = inflater.inflate(R.layout.fragment_water_supply, container, false);
        viewPager = (LoopingViewPager) rootView.findViewById(R.id.viewpager);
        supplyButtonCircumference = rootView.findViewById(R.id.supply_button_circumference);
        supplyButton = (Button) rootView.findViewById(R.id.supply_button);
        waterFlowImage = (ImageView) rootView.findViewById(R.id.waterflow);
        arrowLeft = rootView.findViewById(R.id.arrow_left);
        arrowRight = rootView.findViewById(R.id.arrow_right);
        settingsButton = rootView.findViewById(R.id.settings);
        progressRing = rootView.findViewById(R.id.progress_ring);

        tipBubble1 = rootView.findViewById(R.id.bubble_tip_1);
        tipBubble2 = rootView.findViewById(R.id.bubble_tip_2);
        tipButton1 = rootView.findViewById(R.id.button_tip1);
        tipButton2 = rootView.findViewById(R.id.button_tip2);

        afterSupplyView = rootView.findViewById(R.id.after_water_supply);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Pager pages 0–2 carry display types 1–3 and page 3 carries type 0. amountForPage uses
        // the same page order: 200, 330 and 500 ml, then the custom value.
        List<Integer> displayTypes = new ArrayList<>();
        displayTypes.add(0, 1); //小
        displayTypes.add(1, 2); //中
        displayTypes.add(2, 3); //大
        displayTypes.add(3, 0); //カスタム

        pagerAdapter = new BottlePagerAdapter(getContext(), displayTypes, true, callback);


        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Point point = new Point();
        display.getSize(point);

        density = dm.density; // 画面密度（0.75 / 1.0 / 1.5）

        screenHeight = point.y; //ピクセル単位でのスクリーンの高さ
        float footerViewHeight = 24f;

        // Converts pixels to dp and drops a 24dp footer; for example, 1920 px at density 3 gives
        // 640 − 24 = 616.
        float displayHeight = (screenHeight / density - footerViewHeight); //内部表示単位でのスクリーンの高さ

        // getDimension returns pixels, so it can be compared directly with screenHeight.
        float supplyButtonContentHeight = getResources().getDimension(R.dimen.medium_view_require_height_dp);
        // This choice and the block below use the same test, so a short screen gets a 140dp ring
        // and a 122dp button together.
        float supplyButtonSize = (screenHeight < supplyButtonContentHeight) ? 140f : 163f; //メイン部の大きさの調節

        if (screenHeight < supplyButtonContentHeight) { //ディスプレイサイズがコンテンツに必要な長さより短い場合
            //ディスプレイの大きさに合わせて調節
            ViewGroup.LayoutParams buttonContainerParams = supplyButtonCircumference.getLayoutParams();
            buttonContainerParams.width = buttonContainerParams.height = (int) (density * supplyButtonSize);
            supplyButtonCircumference.setLayoutParams(buttonContainerParams);

            supplyButton.setTextSize(34);
            ViewGroup.LayoutParams buttonParams = supplyButton.getLayoutParams();
            buttonParams.width = buttonParams.height = (int) (density * 122);
            supplyButton.setLayoutParams(buttonParams);
        }

        /* PagerViewの高さ設定（内部表示単位）
            メイン部の大きさ mainLayoutHeight
         */
        float mainLayoutHeight = (displayHeight / 2) - (supplyButtonSize + 56);
        // Continuing the example with the 163dp size, mainLayoutHeight is 616 / 2 − (163 + 56) =
        // 89. The cast truncates before doubling, so the pager height is 89 × 2 + 50 = 228dp.
        int heightCalculatedWithMainLayoutDP = ((int) mainLayoutHeight * 2) + 50; //補正のため50ほど足す

        float overallContentHeight = getResources().getDimension(R.dimen.overall_view_require_height_dp);

        // On a screen taller than the whole content, the example's 228 becomes 203.
        if (overallContentHeight < screenHeight) { //画面が全体のコンテンツより高い場合は高さを調整
            heightCalculatedWithMainLayoutDP = heightCalculatedWithMainLayoutDP - 25;// 25 ほど削る
        }

        pagerAdapter.topMarginRatio = density;

        final int BottleSizeYDiff = 305;//矢印の下マージン計算の基準値
        // The arrows get a bottom margin only when the pager height exceeds 305. A height of 203
        // gives 0, while a height of 487 would give 182.
        final int arrowBottomMargin = (BottleSizeYDiff < heightCalculatedWithMainLayoutDP) ? heightCalculatedWithMainLayoutDP - BottleSizeYDiff : 0;

        //ViewPagerの高さ調整
        ViewGroup.LayoutParams viewPagerlayoutParams = viewPager.getLayoutParams();
        // Converts dp to pixels for the layout, e.g. 203 × 3 = 609.
        viewPagerlayoutParams.height = (int) (heightCalculatedWithMainLayoutDP * density);


        viewPager.setLayoutParams(viewPagerlayoutParams);

        //矢印の固定位置を設定
        ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) arrowLeft.getLayoutParams();
        leftParams.setMargins(leftParams.leftMargin, leftParams.topMargin, leftParams.rightMargin, arrowBottomMargin);
        arrowLeft.setLayoutParams(leftParams);

        ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) arrowRight.getLayoutParams();
        rightParams.setMargins(rightParams.leftMargin, rightParams.topMargin, rightParams.rightMargin, arrowBottomMargin);
        arrowRight.setLayoutParams(rightParams);


        // The adapter is attached before setCurrentItem, so the restored positions refer to
        // existing pages.
        viewPager.setAdapter(pagerAdapter);

        MainActivity activity = (MainActivity) getActivity();
        final int indexInPendingSetting = activity.getPendingIndex(); //ViewPagerのインデックス
        if (indexInPendingSetting != -99) { // -99 は保留中のインデックスなし
            viewPager.setCurrentItem(indexInPendingSetting);

            // A pending index means this session's custom value is still in the temp value, so it
            // is reused instead of the saved preference.
            inputValue = AppPreferenceManager.getInstance().getSupplyTempValue();
        } else {
            // When nothing has been saved yet, the pager starts on page 2 (large, 500 ml), which
            // is position 3 of the looping pager (a copy of the last page comes first).
            int lastSupplyPage = AppPreferenceManager.getInstance().prefs.getInt("lastSupplyPage", 3);
            // Non-custom pages start with an empty inputValue, which amountForPage parses as 0.
            viewPager.setCurrentItem(lastSupplyPage);
            // カスタムであれば前回入力された数値を表示する
            inputValue = (viewPager.getIndicatorPosition() != 3 ? ""
                    : AppPreferenceManager.getInstance().prefs.getString("lastSupplyInputValue", ""));
        }

        //復元されたinput value をサプライボタンに反映
        AppPreferenceManager.getInstance().setSupplyTempValue(inputValue);
        // Writing the value back keeps the temp value in step with inputValue, since amountForPage
        // reads only the temp value.
        updateSupplyButton(amountForPage(viewPager.getIndicatorPosition()));


        locationClient = LocationServices.getFusedLocationProviderClient(getActivity()); //取得

        //許可が出ていない場合はリクエストを出す
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous and not awaited. On a first grant,
            // requestLocation below still finds no permission, and the next supply press tries
            // again.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        }
        requestLocation();

        //tip dialogに関する操作
        boolean isViewBalloon = AppPreferenceManager.getInstance().prefs.getBoolean("isViewBalloon", false);
        // The tip bubbles show only once, because the flag is saved right away, before the user
        // taps through them.
        if (!isViewBalloon) {
            // Controls stay locked until the second tip's button calls enableControls.
            disableControls();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Places the first bubble's arrow 65dp from the right edge, e.g. 1080 − 65 × 3 = 885
            // px.
            float bubbleWidth = displayMetrics.widthPixels - 65 * density;

            tipBubble1.setArrowPosition(bubbleWidth);
            tipBubble1.setVisibility(View.VISIBLE);

            tipButton1.setOnClickListener((View v) -> {
                tipBubble1.setVisibility(View.GONE);
                tipBubble2.setVisibility(View.VISIBLE);
            });

            tipButton2.setOnClickListener((View v) -> {
                tipBubble2.setVisibility(View.GONE);
                enableControls();//もう一度活性化
            });

            AppPreferenceManager.getInstance().prefs.edit().putBoolean("isViewBalloon", true).apply();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Registration flow: validate the amount, lock the controls, send the request, and let
        // RegisterObserver unlock the screen or animate.
        supplyButton.setOnClickListener((View v) -> {

            hideKeyboard();

            final int amount = amountForPage(viewPager.getIndicatorPosition());
            //インジケータ位置（入力値）をチェック
            updateSupplyButton(amount);

            // Only zero stops the request here, which covers an empty or non-numeric custom value.
            if (amount == 0) return;

            // The lookup completes later, so this request uses coordinates from an earlier fix.
            // This call only refreshes them for the next press.
            requestLocation();
            //プログレス表示

            progressRing.setVisibility(View.VISIBLE);
            // Unlocked again by RegisterObserver on error, or by dismissing the result view after
            // success.
            disableControls();

            Integer visitorsId = AppPreferenceManager.getInstance().getUserId();
            WaterSupplyLogRegisterReqEntity reqEntity = new WaterSupplyLogRegisterReqEntity();
            // Without any fix, the coordinates are sent as empty strings.
            reqEntity.setLatitude(latitude != null ? latitude : "");
            reqEntity.setLongitude(longitude != null ? longitude : "");
            reqEntity.setWaterAmount(amount);


            Logger.debug(new Gson().toJson(reqEntity));
            // The base URL joins two string resources, and the user id is sent as text. Network
            // work runs on the IO scheduler and the observer runs on the main thread, where it may
            // touch views.
            new RetrofitFactory().create(getString(R.string.url_corporate_domain)
                    + getString(R.string.locale_format))
                    .registerWaterSupplyLog(AppPreferenceManager.getApiKey(), visitorsId.toString(), reqEntity)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RegisterObserver(this, amount));
        });

        viewPager.addOnPageChangeListener(new SupplyPageListener(this));

        // resetInput runs before paging, so the keyboard closes and the button reflects the
        // current page.
        arrowLeft.setOnClickListener((View v) -> {
            resetInput();
            int index = viewPager.getCurrentItem();
            viewPager.setCurrentItem(index - 1);
        });


        arrowRight.setOnClickListener((View v) -> {
            resetInput();
            int index = viewPager.getCurrentItem();
            viewPager.setCurrentItem(index + 1);
        });

        settingsButton.setOnClickListener((View v) -> {
            Intent showSettingsIntent =
                    new Intent(getActivity(), ModalActivity.class);
            // The modal activity learns which fragment to show from the fragmentClass extra.
            showSettingsIntent.putExtra("fragmentClass", SettingsFragment.class);
            startActivityForResult(showSettingsIntent, 0);
        });

        ImageView afterSupplyBackButton = rootView.findViewById(R.id.back_button);
        // Dismissing the result view is what restores navigation and unlocks the controls after a
        // successful registration.
        afterSupplyBackButton.setOnClickListener((View v) -> {
            afterSupplyView.setVisibility(View.INVISIBLE);
            bottomNavigation.setVisibility(View.VISIBLE);
            enableControls();
        });


        ImageView icPetbottle = rootView.findViewById(R.id.bottle_information);
        icPetbottle.setOnClickListener((View v) -> {

            BlurredBackgroundDialogFragment newFragment = BlurredBackgroundDialogFragment.newInstance(
                    getResources().getString(R.string.pet_bottle_dialog_title),
                    getResources().getString(R.string.pet_bottle_dialog_description1),
                    null
            );
            newFragment.show(mFragmentManager, "CustomDialogFragment");
        });

        ImageView icCO2 = rootView.findViewById(R.id.co2_information);
        icCO2.setOnClickListener((View v) -> {

            BlurredBackgroundDialogFragment newFragment = BlurredBackgroundDialogFragment.newInstance(
                    getString(R.string.co2_dialog_title),
                    getString(R.string.co2_dialog_description1),
                    getString(R.string.co2_dialog_description2)
            );
            newFragment.show(mFragmentManager, "CustomDialogFragment");
        });

        // The back key is consumed only while the result view is open; otherwise it falls through
        // to default handling.
        rootView.setOnKeyListener ((keyView, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

                if (afterSupplyView.getVisibility() == View.VISIBLE) {
                    afterSupplyView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setVisibility(View.VISIBLE);
                    enableControls();
                    return true;
                }
            }
            return false;
        });
        // The root must hold focus to receive key events, which is also why hideKeyboard returns
        // focus here.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

    }

    private final static int REQUEST_CODE = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Maps the indicator position to millilitres: 0→200, 1→330, 2→500. Any other position parses
     * the custom value from the temp value and, as a side effect, refreshes inputValue. "750"
     * gives 750, while an empty or non-numeric value gives 0. No range check is applied here.
     */
    public final int amountForPage(final int page) {
        switch (page) {
            case 0:
                return 200;
            case 1:
                return 330;
            case 2:
                return 500;
            default:
                try {
                    inputValue = AppPreferenceManager.getInstance().getSupplyTempValue();
                    return Integer.parseInt(inputValue);
                } catch (NumberFormatException e) {
                    return 0;
                }
        }
    }


    //給水ボタンの表示を更新
    public final void updateSupplyButton(final int amount) {

        // For example, 330 becomes "330" followed by the ml string resource.
        supplyButton.setText(amount + getString(R.string.ml_text));

        // Amounts from 1 to 2000 inclusive are valid. Zero from an unparseable custom value, or
        // anything larger, disables the button and switches both backgrounds to the disabled
        // drawables.
        if (1 <= amount && 2000 >= amount) {
            supplyButton.setEnabled(true);
            supplyButton.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
            supplyButton.setBackground(a.a.a.a.c_2.a(getResources(), R.drawable.supply_button_enabled, null));
            supplyButtonCircumference.setBackground(a.a.a.a.c_2.a(getResources(), R.drawable.supply_button_circumference_enable, null));
        } else {
            supplyButton.setEnabled(false);
            supplyButton.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorDisabled));
            supplyButton.setBackground(a.a.a.a.c_2.a(getResources(), R.drawable.supply_button_disabled, null));
            supplyButtonCircumference.setBackground(a.a.a.a.c_2.a(getResources(), R.drawable.supply_button_circumference_disable, null));
        }
    }

    /**
     * Called when typing ends through Done or back: closes the keyboard and redraws the button for
     * the current page.
     */
    public final void refreshSupplyButton() {
        hideKeyboard();
        updateSupplyButton(amountForPage(viewPager.getIndicatorPosition()));
    }

    //入力のフォーカスを外してボタンを更新
    public final void resetInput() {
        hideKeyboard();
        inputField.clearFocus();
        updateSupplyButton(amountForPage(viewPager.getIndicatorPosition()));
    }

    public final void hideKeyboard() {
        // Moving focus to the button takes it off the input field before the keyboard is hidden
        // with the root view's window token.
        supplyButton.requestFocus(); //フォーカスをはずす。
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (inputField != null) {
            inputField.clearFocus();
        }
        // Focus ends on the root so its back-key listener keeps receiving events.
        rootView.requestFocus();
    }

    /**
     * Runs only when fine location is already granted, and reads the provider's last known
     * location, which may be null.
     */
    public final void requestLocation() {
        //許可がある場合は位置情報を取得する
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The activity-scoped listener runs on the main thread and is removed when the
            // activity stops.
            locationClient.getLastLocation().addOnCompleteListener(getActivity(), (OnCompleteListener<Location>) (Task<Location> task) -> {

                // A failed task or a null location leaves the previous coordinates in place and
                // only logs the failure.
                if (task.isSuccessful() && task.getResult() != null) {

                    location = task.getResult();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());


                } else {
                    String msg = "位置情報を取得できませんでした " + task.getException();
                    Log.e(Logger.getCallerTag(), msg);
                }
            });
        }
    }

    /**
     * Used during the registration request and the first-run tips. enableControls reverses each of
     * these settings.
     */
    public final void disableControls() {

        viewPager.swipeEnabled = false;
        supplyButton.setEnabled(false);
        ((MainActivity) getActivity()).setResumeEnabled(false);
        settingsButton.setEnabled(false);
        arrowLeft.setEnabled(false);
        arrowRight.setEnabled(false);
        if (inputField != null) {
            inputField.setEnabled(false);
        }
    }

    public final void enableControls() {
        viewPager.swipeEnabled = true;
        supplyButton.setEnabled(true);
        ((MainActivity) getActivity()).setResumeEnabled(true);
        settingsButton.setEnabled(true);
        arrowLeft.setEnabled(true);
        arrowRight.setEnabled(true);
        if (inputField != null) {
            inputField.setEnabled(true);
        }
    }

    /**
     * 給水登録のエラーを表示する
     *
     * @param response APIのレスポンス
     */
    public final void showRegisterError(WaterSupplyLogRegisterResEntity response) {
        // Builds the server's message followed by the formatted error code. RegisterObserver hides
        // the progress ring before this runs.
        String text = response.getErrMessage() + getString(R.string.error_code,
                response.getResultCode().toString());
        AlertDialogFragment.newMessageInstance(text)
                .show(mFragmentManager, "DialogFragment");

        Log.e(Logger.getCallerTag(), text);
        // Unlocking here lets the user retry after an error result.
        enableControls();
    }


    /**
     * An inner class, so instances are created through a fragment instance, as in setInputField.
     * It judges each edit by the whole text the edit would produce.
     */
    public class RangeInputFilter implements InputFilter {

        public int minValue;
        public int maxValue;

        public RangeInputFilter(final int minValue, final int maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end,
                final Spanned dest, final int dstart, final int dend) {

            try {
                // The text after the edit: dest up to dstart, then the inserted source, then dest
                // from dend.
                final String newValueString =
                        dest.toString().substring(0, dstart) + source.toString() + dest.toString()
                                .substring(dend);
                final int newValue = Integer.parseInt(newValueString);

                boolean isMatch;
                // Bounds given in either order are accepted.
                if (maxValue > minValue) {
                    isMatch = (newValue >= minValue && newValue <= maxValue);
                } else {
                    isMatch = (newValue >= maxValue && newValue <= minValue);
                }
                // With min 1 and max 2000, typing 0 after "200" yields 2000 and passes. Another 0
                // gives 20000, which fails and is rejected by returning an empty replacement. A
                // lone "0" is rejected too, since its length 1 reaches the digit count of 1.
                if (!isMatch && newValueString.length() >= String.valueOf(minValue).length()) {
                    return "";
                }
            } catch (final NumberFormatException ex) {
                // Non-numeric results are rejected. Deleting the last digit also lands here, but
                // the empty replacement equals the deletion, so the deletion still goes through.
                return "";
            }
            // Returning null keeps the edit as typed.
            return null;
        }
    }


}
