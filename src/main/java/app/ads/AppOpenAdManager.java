/*
 * Tracks which activity is in the foreground and decides from stored timestamps whether an
 * app-open ad may be used. The constructor registers this object for lifecycle callbacks of every
 * activity in the app. Each onActivity callback forwards to a handle method that keeps the
 * activity only if it implements AOAListener. isAdFresh and isDelayElapsed compare now() against
 * epoch-millisecond values that are read from a private SharedPreferences file.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.bradetro.line.adsmanager.aoa.base.AOAListener;

import adconfig.Frequency;
import adconfig.FrequencyConfig;

import j$.time.Instant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.DebugLogger;

import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp;

import ads.bridge.AppOpenAd;

public abstract class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    /**
     * A null value means no ad is loaded, and isAdFresh then returns false before reading any
     * timestamp.
     */
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;
    /**
     * Holds only an activity that implements AOAListener. Set on create, start and resume; cleared
     * on pause and destroy.
     */
    public Activity currentActivity;
    /**
     * The private file holds two epoch-millisecond timestamps, one under savedDelayKey and one
     * under lastTimeKey.
     */
    public final SharedPreferences preferences;
    public final String savedDelayKey;
    public final String lastTimeKey;
    /**
     * The constructor starts this at amount 1 with Frequency.NONE, and isDelayElapsed reads it on
     * every call.
     */
    public FrequencyConfig adConfig;
    public final Application application;

    public AppOpenAdManager(StatusSaverApp application) {
        // After registration, every activity of the app reports its lifecycle to this manager.
        application.registerActivityLifecycleCallbacks(this);
        this.application = application;

        String preferencesName = "appOpenAdsManager";
        this.preferences = application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

        // Request-builder collections; the results are not kept.
        Set<String> keywords1 = new HashSet<>();
        Bundle extras = new Bundle();
        Map<String, Object> reflectionMap = new HashMap<>();

        Set<String> deviceIds = new HashSet<>();
        Bundle extras1 = new Bundle();
        Set<String> keywords2 = new HashSet<>();
        List<String> list = new ArrayList<>();
        deviceIds.add("YOUR_TEST_DEVICE_ID");
        Collections.unmodifiableSet(keywords1);
        Collections.unmodifiableMap(reflectionMap);
        Collections.unmodifiableSet(deviceIds);
        Collections.unmodifiableSet(keywords2);

        this.adConfig = new FrequencyConfig(1, Frequency.NONE);
        this.savedDelayKey = "savedDelay";
        this.lastTimeKey = "lastTime";
    }

    /**
     * Both branches return milliseconds since the epoch, so values stored under one branch still
     * compare correctly against the other.
     */
    public static long now() {
        if (Build.VERSION.SDK_INT < 26) {
            return new Date().getTime();
        }else{
            return Instant.now().toEpochMilli();
        }
    }

    /**
     * Returns true only when an ad exists and lastTime is less than 4 hours (14,400,000 ms) old.
     * For example, a load 3 h 59 min ago gives true, and one exactly 4 h ago gives false. If no
     * timestamp is stored, the default 0 makes the difference the whole epoch time, so the result
     * is false.
     */
    public final boolean isAdFresh() {
        if (this.appOpenAd == null) return false;
        long currentTime = now();
        long loadTime = this.preferences.getLong(this.lastTimeKey, 0L);
        long diff = currentTime - loadTime;
        return diff < 4 * 3600000L;
    }


    /**
     * With no savedDelay stored, the default 0 makes the difference huge, so the result is true. A
     * delay of 0 makes the required difference 0, which passes unless the clock moved backwards.
     */
    public final boolean isDelayElapsed() {
            long savedDelay = this.preferences.getLong(this.savedDelayKey, 0L);
            long diff = now() - savedDelay;
            int delay = 0;
            FrequencyConfig currentConfig = this.adConfig;
            // First frequency constant counts in hours, second in days, others need no delay.
            int ordinal = currentConfig.frequency.ordinal();

            if (ordinal == 0) {
                delay = 3600000;
            } else if (ordinal == 1) {
                delay = 86400000;
            }

            // For example, amount 2 with the second constant gives 2 × 86,400,000 = 172,800,000
            // ms, which is two days.
            long requiredDiff = currentConfig.amount * delay;

            return diff >= requiredDiff;
    }

    public final void handleActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A created activity that does not implement AOAListener clears the reference instead of
        // leaving the previous activity in place.
        currentActivity = activity instanceof AOAListener ? activity : null;
        activity.toString();
        DebugLogger.log(new Object[0]);
    }

    public final void handleActivityPaused(Activity activity) {
        // Between this pause and the next start or resume, no activity is held.
        currentActivity = null;
        activity.toString();
        DebugLogger.log(new Object[0]);
    }

    public final void handleActivityResumed(Activity activity) {
        currentActivity = activity instanceof AOAListener ? activity : null;
        activity.toString();
        DebugLogger.log(new Object[0]);
    }

    public final void handleSaveInstanceState(Activity activity, Bundle outState) {
    }

    public final void handleActivityStarted(Activity activity) {
        currentActivity = activity instanceof AOAListener ? activity : null;
        activity.toString();
        DebugLogger.log(new Object[0]);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        handleActivityCreated(activity, savedInstanceState);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clearing here means a destroyed activity is never kept referenced by this manager.
        currentActivity = null;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        handleSaveInstanceState(activity, bundle);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        handleActivityStarted(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        handleActivityResumed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        handleActivityPaused(activity);
    }
}
