/*
 * A Runnable that puts a SystemForegroundService into the foreground, choosing the call by API
 * level.
 */
package app.work;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {
    public final int notificationId;
    public final int foregroundServiceType;
    public final Notification notification;
    public final SystemForegroundService service;

    public ForegroundStartRunnable(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public void run() {
        // From Android 12 the platform can refuse foreground starts, so the exception-catching
        // wrapper is used there. Android 10 and 11 pass the service type directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ForegroundCompat.startForegroundCompat(
                    service, notificationId, notification, foregroundServiceType);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundCompat29.startForeground(
                    service, notificationId, notification, foregroundServiceType);
        } else {
            // Before API 29 the overload that takes a service type does not exist, so
            // foregroundServiceType is dropped.
            service.startForeground(notificationId, notification);
        }
    }
}
