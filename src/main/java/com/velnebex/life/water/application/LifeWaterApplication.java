package com.velnebex.life.water.application;

import android.app.Application;

/**
 * アプリケーションクラス
 */
public class LifeWaterApplication extends Application {

    /**
     * Set in onCreate; getInstance() returns it to code that has no Context of its own.
     */
    public static LifeWaterApplication instance;

    /**
     * True from process start until MainActivity has read it once, so only the start of a cold
     * launch counts as "launched".
     */
    public boolean launched;

    public static LifeWaterApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        launched = true;
    }

    /**
     * Returns true once after a cold start, then false.
     */
    public boolean isLaunched() {
        boolean wasLaunched = launched;
        launched = false;
        return wasLaunched;
    }
}
