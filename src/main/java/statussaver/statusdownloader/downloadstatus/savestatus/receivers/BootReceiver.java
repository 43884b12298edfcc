/*
 * Restarts the notification service after the device boots. It reacts only to the boot and
 * power-on actions it lists, and only when the alert preference or the auto-save preference is on.
 * It skips the start if the service is already running.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import logging.DebugLogger;


import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Objects.toString(context);
        Objects.toString(intent);
        DebugLogger.log(new Object[0]);
        if (intent != null) {
            // Accepts the standard boot actions as well as the quick-boot variants some devices
            // send instead; a null context ends processing here.
            if ((Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.LOCKED_BOOT_COMPLETED") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.REBOOT") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON") || Intrinsics.areEqual(intent.getAction(), "com.htc.intent.action.QUICKBOOT_POWERON")) && context != null) {
                try {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    String alertKey = context.getString(R.string.pref_alert_service_key);
                    // The service is needed when either alerts or auto save are enabled
                    if (!defaultSharedPreferences.getBoolean(alertKey, false)) {
                        SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                        String autoSaveKey = context.getString(R.string.pref_auto_save_key);
                        if (!defaultSharedPreferences2.getBoolean(autoSaveKey, false)) {
                            return;
                        }
                    }
                    // Checks first so that a second broadcast after boot does not start the
                    // service again.
                    if (!UtilsKt.isServiceRunning(context)) {
                        Intent serviceIntent = new Intent(context, NotifyMediaService.class);
                        int sdkInt = Build.VERSION.SDK_INT;
                        // From Android 8 onward, a service started from the background must go
                        // through startForegroundService and then call startForeground itself soon
                        // after.
                        if (sdkInt >= Build.VERSION_CODES.O) {
                            if (sdkInt >= Build.VERSION_CODES.O) {
                                ContextCompat.startForegroundService(context, serviceIntent);
                            } else {
                                context.startService(serviceIntent);
                            }
                        } else {
                            context.startService(serviceIntent);
                        }
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        }
    }
}
