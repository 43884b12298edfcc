/*
 * Acts as a small factory that the service calls with a fixed kind, and each kind returns a
 * different object tied to that service. The objects are the app's status repository, a pending
 * intent that starts the service, and an intent that asks the service to stop.
 */
package app.notify;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp;
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService;

public final class NotifyActions extends Lambda implements Function0 {

    /**
     * Chosen at construction and never changed, so each instance always returns the same kind of
     * object.
     */
    public final int kind;
    public final NotifyMediaService service;

    public NotifyActions(NotifyMediaService notifyMediaService, int kind) {
        super(0);
        this.kind = kind;
        this.service = notifyMediaService;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        NotifyMediaService notifyMediaService = this.service;
        // 0: the app's data repository, 1: pending intent for the service, otherwise: the stop intent
        switch (kind) {
            case 0:
                // Gives null when the application is not a StatusSaverApp; when it is one,
                // getDataRepo throws if onCreate has not yet set the repository.
                StatusSaverApp statusSaverApp = null;
                Application application = notifyMediaService.getApplication();
                if (application instanceof StatusSaverApp) {
                    statusSaverApp = (StatusSaverApp) application;
                }
                return statusSaverApp != null ? statusSaverApp.getDataRepo() : null;
            case 1:
                // The flag value 335544320 combines FLAG_IMMUTABLE and FLAG_CANCEL_CURRENT, so an
                // existing pending intent with request code 0 is cancelled and then recreated.
                return PendingIntent.getService(notifyMediaService, 0, new Intent(notifyMediaService, NotifyMediaService.class), 335544320);
            default:
                Class cls = NotifyMediaService.class;
                Intent intent = new Intent(notifyMediaService, cls);
                // The action is the only thing that sets this intent apart from the plain start
                // intent used in case 1.
                intent.setAction("stop_service");
                return intent;
        }
    }
}
