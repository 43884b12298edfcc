/*
 * Observes a Pair of remote-config values on the home screen. When both parts are non-null, it
 * reads the auto-save preference with the second part as its default, stops NotifyMediaService if
 * it is running, starts it again and stores the alert and auto-save preferences. A failed start is
 * reported, and the preference writes run either way.
 */
package splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.Pair;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity;

import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.ReportKt;
import logging.DebugLogger;
import logging.LoggerHolder;

/**
 * The home screen's observer of the remote-config switches, the mode other than 0 of
 * NotificationServiceStarter in another version. The home screen here keeps the notifier going
 * itself and creates no such observer.
 */
public final class HomeServiceRestarter implements Observer {
    /**
     * Must be a HomeActivity, since onChanged casts it to one and otherwise throws
     * ClassCastException.
     */
    public final FragmentActivity target;

    public HomeServiceRestarter(FragmentActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        FragmentActivity activity = this.target;
        Context context = (HomeActivity) activity;
        Pair defaults = (Pair) p0;
        DebugLogger debugLogger = LoggerHolder.logger;
        // Every log call here passes no arguments, so each writes only "[]".
        Objects.toString(defaults);
        Object[] emptyArgs = new Object[0];
        debugLogger.getClass();
        DebugLogger.log(emptyArgs);

        if (defaults.getFirst() != null) {
            Object autoSaveDefault = defaults.getSecond();
            if (autoSaveDefault != null) {
                String strAlert = context.getString(R.string.pref_alert_service_key);
                String strAutoSave = context.getString(R.string.pref_auto_save_key);
                SharedPreferences dp = PreferenceManager.getDefaultSharedPreferences(context);
                // The second part is the default only when nothing is stored: with no saved value
                // and a second part of true, autoSave is true.
                boolean autoSave = dp.getBoolean(strAutoSave, (Boolean) autoSaveDefault);
                boolean running = UtilsKt.isServiceRunning(context);
                // a running service is stopped first so that it is started again below
                if (running) {
                    context.stopService(new Intent(context, NotifyMediaService.class));
                    running = false;
                }
                DebugLogger.log();
                if (!running) {
                    try {
                        DebugLogger.log();
                        context.startService(new Intent(context, NotifyMediaService.class));
                    } catch (Throwable e) {
                        // Any failure to start is reported and swallowed, so both preference
                        // writes below still happen.
                        ReportKt.report(e);
                    }
                }
                SharedPreferences dp2 = PreferenceManager.getDefaultSharedPreferences(context);
                dp2.edit().putBoolean(strAlert, true).apply();
                // Writing autoSave back stores the remote default explicitly once it has been
                // used, so later reads no longer depend on it.
                dp2.edit().putBoolean(strAutoSave, autoSave).apply();
            }
        }
        return;
    }
}
