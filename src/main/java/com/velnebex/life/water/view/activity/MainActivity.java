/*
 * Hosts the main screen. It starts WaterMainService on create and stops it on destroy, sets up a
 * bottom navigation bar and places WaterSupplyFragment in the container. It also schedules a
 * delayed CognitoInitTask, initializes the AWS mobile client and a Pinpoint manager, requests a
 * Firebase instance id and starts a Pinpoint session. The index and flag fields are exposed
 * through getters and setters; apart from onStart setting appStarted, this class does not change
 * them itself.
 */
package com.velnebex.life.water.view.activity;

import a.a.a.a.c_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import app.log.Logger;
import app.pinpoint.EndpointProfileUpdater;
import app.pinpoint.OptOutProvider;
import view.listener.AwsStateCallback;
import view.listener.BottomNavListener;
import view.listener.CognitoInitTask;
import view.listener.LongClickBlocker;
import view.listener.PushTokenListener;
import app.water.station.detail.WaterStationMapFragment;
import app.water.supply.fragment.WaterSupplyFragment;
import app.water.history.WaterSupplyHistoryFragment;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.velnebex.life.water.R;
import com.velnebex.life.water.application.LifeWaterApplication;
import com.velnebex.life.water.common.service.WaterMainService;

/**
 * アプリメイン画面
 */
public class MainActivity extends AppCompatActivity {

    public static final Object lock = new Object();
    public PinpointManager pinpointManager;

    public WaterSupplyFragment mainFragment;
    public WaterSupplyHistoryFragment detailFragment;
    public WaterStationMapFragment loadingFragment;

    public boolean appStarted;
    /**
     * Starts at -99 until setPendingIndex stores another value.
     */
    public int pendingIndex = -99;
    public int tabIndex;
    public int navIndex;
    /**
     * Defaults to true; only setResumeEnabled changes it.
     */
    public boolean resumeEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = new Intent(getApplication(), WaterMainService.class);
        // Paired with stopService in onDestroy, so the service is stopped when this activity is
        // destroyed.
        startService(intent);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        // 各タブのツールチップを消し、長押しを独自のリスナーで処理する
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        // Loops over every item view in the menu view, which is the navigation view's first child.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView listItem = (BottomNavigationItemView) menuView.getChildAt(i);
            c_2.a(listItem, (CharSequence) null);
            listItem.setOnLongClickListener(new LongClickBlocker(this));
        }
        // 最初にウォーター補給のタブを選択
        navigation.getMenu().getItem(1).setChecked(true);

        mainFragment = new WaterSupplyFragment();
        Fragment fragment = mainFragment;
        Bundle args = new Bundle();
        // 追加済みかつ状態保存済みのフラグメントには引数を設定できない
        if (fragment.mFragmentManager != null && fragment.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        // An empty bundle is attached, so the fragment's arguments are not null.
        fragment.mArguments = args;
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, mainFragment);
        // commit is asynchronous, so the fragment is added on a later pass of the main thread, not
        // before this method returns.
        transaction.commit();

        // Runs CognitoInitTask on this thread's looper 500 ms after onCreate.
        new Handler().postDelayed(new CognitoInitTask(this), 500);

        Context context = getApplicationContext();
        // The field is null in a newly created activity, so this block runs on each onCreate of a
        // new instance.
        if (pinpointManager == null) {
            final AWSConfiguration awsConfiguration = new AWSConfiguration(context);
            AWSMobileClient.getInstance().initialize(context, awsConfiguration, new AwsStateCallback(this));

            final PinpointConfiguration config = new PinpointConfiguration(
                    context,
                    AWSMobileClient.getInstance(),
                    awsConfiguration
            );
            // Pinpoint asks OptOutProvider whether the app as a whole is opted out.
            config.appLevelOptOutProvider = new OptOutProvider(getApplicationContext());
            pinpointManager = new PinpointManager(config);
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new PushTokenListener(this));
        }
        // Runs whether or not the manager was just built, so each onCreate opens a session.
        pinpointManager.sessionClient.startSession();
    }

    /**
     * Returns null if onCreate has not yet built the manager.
     */
    public static PinpointManager getPinpoint(MainActivity activity) {
        return activity.pinpointManager;
    }

    /**
     * Endpoint(端末情報)を更新する
     */
    public static void updateEndpoint(MainActivity activity) {
        // Without a manager there is nothing to update, so the failure is only logged.
        if (activity.pinpointManager != null) {
            new EndpointProfileUpdater().buildProfile(activity.getApplicationContext(), activity.pinpointManager);
        } else {
            Logger.debug("Endpointの更新に失敗しました。");
        }
    }

    public void setAppStarted(boolean appStarted) {
        this.appStarted = appStarted;
    }

    public void setResumeEnabled(boolean resumeEnabled) {
        this.resumeEnabled = resumeEnabled;
    }

    public int getNavIndex() {
        return navIndex;
    }

    public void setNavIndex(int navIndex) {
        this.navIndex = navIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public boolean isAppStarted() {
        return appStarted;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    public int getPendingIndex() {
        return pendingIndex;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(getApplication(), WaterMainService.class);
        stopService(intent);
    }

    @Override
    public void onStart() {
        // The application's launched flag is read before super.onStart. It can set appStarted to
        // true but never sets it back to false.
        LifeWaterApplication application = (LifeWaterApplication) getApplication();
        if (application.isLaunched()) setAppStarted(true);
        super.onStart();
    }
}
