/*
 * Turns remote-config defaults into saved preferences and starts the media notification service
 * when either feature is enabled. Only mode 0 does any work; for any other mode onChanged returns
 * without acting. It reads the alert and auto-save preferences, using the pair's values as
 * fallbacks. If either result is true and the service is not already running, it starts
 * NotifyMediaService. It then writes both resolved values back, so later reads no longer depend on
 * the defaults.
 */
package splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.Pair;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity;

import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.ReportKt;
import logging.DebugLogger;
import logging.LoggerHolder;

/**
 * The splash screen's observer of the remote-config switches, mode 0, which expects a
 * SplashActivity target.
 */
public final class NotificationServiceStarter implements Observer {
    public final int mode;
    public final FragmentActivity target;

    public NotificationServiceStarter(FragmentActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        int currentMode = this.mode;
        FragmentActivity activity = this.target;

        switch (currentMode) {
            case 0: {
                SplashActivity splashActivity = (SplashActivity) activity;
                // A payload that is not a Pair fails this cast; the SplashActivity cast above
                // fails the same way for any other target.
                Pair defaults = (Pair) p0;
                DebugLogger debugLogger = LoggerHolder.logger;
                Objects.toString(defaults);
                Object[] emptyArgs = new Object[0];
                debugLogger.getClass();
                DebugLogger.log(emptyArgs);

                // Nothing happens until the pair carries both defaults; first is the alert default
                // and second the auto-save default, each cast to Boolean.
                if (defaults.getFirst() != null) {
                    Object autoSaveDefault = defaults.getSecond();
                    if (autoSaveDefault != null) {
                        String strAlert = splashActivity.getString(R.string.pref_alert_service_key);
                        String strAutoSave = splashActivity.getString(R.string.pref_auto_save_key);
                        SharedPreferences dp = PreferenceManager.getDefaultSharedPreferences(splashActivity);
                        Object alertDefault = defaults.getFirst();
                        // The default is unboxed from the pair, so a non-Boolean value throws
                        // ClassCastException; a stored preference takes precedence over it.
                        boolean oldValueAlert = dp.getBoolean(strAlert, (Boolean) alertDefault);

                        SharedPreferences dp2 = PreferenceManager.getDefaultSharedPreferences(splashActivity);
                        boolean oldValueAutoSave = dp2.getBoolean(strAutoSave, (Boolean) autoSaveDefault);

                        // For example, with alert resolved to false and auto-save to true, the
                        // service is started unless isServiceRunning reports it already running.
                        if ((oldValueAlert || oldValueAutoSave) && !UtilsKt.isServiceRunning(splashActivity)) {
                            try {
                                // A failure to start is reported and swallowed, so the preferences
                                // below are still written.
                                splashActivity.startService(new Intent(splashActivity, NotifyMediaService.class));
                            } catch (Throwable e) {
                                ReportKt.report(e);
                            }
                        }

                        SharedPreferences dp3 = PreferenceManager.getDefaultSharedPreferences(splashActivity);
                        // Each key gets its own edit and apply, so the two writes are committed
                        // separately and asynchronously.
                        dp3.edit().putBoolean(strAlert, oldValueAlert).apply();
                        dp3.edit().putBoolean(strAutoSave, oldValueAutoSave).apply();
                    }
                }
                return;
            }
        }
    }
}
