package splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.Objects;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity;

import utils.AppPermissionUtils;
import common.CrashReporter;
import logging.DebugLogger;
import logging.LoggerHolder;

/**
 * Observer shared by the splash and home screens; mode 0 expects a SplashActivity target, any
 * other mode a HomeActivity, and the cast fails if they are mismatched.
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
                j9.e_2 uiState = (j9.e_2) p0;
                int REQUEST_CODE = SplashActivity.REQUEST_CODE;
                DebugLogger debugLogger = LoggerHolder.INSTANCE;
                Objects.toString(uiState);
                Object[] emptyArgs = new Object[0];
                debugLogger.getClass();
                DebugLogger.log(emptyArgs);

                // Nothing happens until the state carries both defaults; m is the alert default
                // and n the auto-save default, each cast to Boolean.
                if (uiState.m != null) {
                    Object autoSaveDefault = uiState.n;
                    if (autoSaveDefault != null) {
                        String strAlert = splashActivity.getString(R.string.pref_alert_service_key);
                        String strAutoSave = splashActivity.getString(R.string.pref_auto_save_key);
                        SharedPreferences dp = PreferenceManager.getDefaultSharedPreferences(splashActivity);
                        Object alertDefault = uiState.m;
                        // A stored value wins over the default, so the default only applies on
                        // first run.
                        boolean oldValueAlert = dp.getBoolean(strAlert, (Boolean) alertDefault);

                        SharedPreferences dp2 = PreferenceManager.getDefaultSharedPreferences(splashActivity);
                        boolean oldValueAutoSave = dp2.getBoolean(strAutoSave, (Boolean) autoSaveDefault);

                        // The service is started only if at least one feature is on and it is not
                        // already running, so the splash never restarts a live service.
                        if ((oldValueAlert || oldValueAutoSave) && !AppPermissionUtils.isServiceRunning(splashActivity)) {
                            try {
                                splashActivity.startService(new Intent(splashActivity, NotifyMediaService.class));
                            } catch (Throwable e) {
                                CrashReporter.report(e);
                            }
                        }

                        // Writing the values just read pins the defaults into preferences; later
                        // reads no longer depend on the state.
                        SharedPreferences dp3 = PreferenceManager.getDefaultSharedPreferences(splashActivity);
                        dp3.edit().putBoolean(strAlert, oldValueAlert).apply();
                        dp3.edit().putBoolean(strAutoSave, oldValueAutoSave).apply();
                    }
                }
                return;
            }
            default: {
                Context context = (HomeActivity) activity;
                j9.e_2 uiState = (j9.e_2) p0;
                DebugLogger debugLogger = LoggerHolder.INSTANCE;
                Objects.toString(uiState);
                Object[] emptyArgs = new Object[0];
                debugLogger.getClass();
                DebugLogger.log(emptyArgs);

                // Same null guard as mode 0; either default missing skips the whole step.
                if (uiState.m != null) {
                    Object autoSaveDefault = uiState.n;
                    if (autoSaveDefault != null) {
                        String strAlert = context.getString(R.string.pref_alert_service_key);
                        String strAutoSave = context.getString(R.string.pref_auto_save_key);
                        SharedPreferences dp = PreferenceManager.getDefaultSharedPreferences(context);
                        boolean autoSave = dp.getBoolean(strAutoSave, (Boolean) autoSaveDefault);
                        boolean running = AppPermissionUtils.isServiceRunning(context);
                        // a running service is stopped first so that it is started again below
                        if (running) {
                            context.stopService(new Intent(context, NotifyMediaService.class));
                            running = false;
                        }
                        DebugLogger.log();
                        // Always true here, because a running service was stopped above; the
                        // service is restarted on every call.
                        if (!running) {
                            try {
                                DebugLogger.log();
                                context.startService(new Intent(context, NotifyMediaService.class));
                            } catch (Throwable e) {
                                CrashReporter.report(e);
                            }
                        }
                        SharedPreferences dp2 = PreferenceManager.getDefaultSharedPreferences(context);
                        // The home screen always turns the alert preference on, whatever was
                        // stored, while auto-save keeps its stored or default value.
                        dp2.edit().putBoolean(strAlert, true).apply();
                        dp2.edit().putBoolean(strAutoSave, autoSave).apply();
                    }
                }
                return;
            }
        }
    }
}
