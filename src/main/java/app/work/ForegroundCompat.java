/*
 * Starts a service in the foreground with a service type. If the platform refuses with
 * ForegroundServiceStartNotAllowedException, the exception is caught and the service simply does
 * not enter the foreground.
 */
package app.work;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import workutil.Logger;

public abstract class ForegroundCompat {
    public static void startForegroundCompat(Service service, int notificationId, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger logger = Logger.get();
            String str = SystemForegroundService.TAG;
            // Level 5 equals Log.WARN, so the warning is written only when the configured level is
            // WARN or more verbose.
            if (logger.mLoggingLevel <= 5) {
                Log.w(str, "Unable to start foreground service", e);
            }
        }
    }
}
