/*
 * Handles two kinds of click on the home screen, chosen by kind. Kind 0 passes the activity and
 * the notification permission name to a call and logs, but only on API level 33 or higher. Any
 * other kind stores, in the activity's dialog field, the result of a call that takes the activity,
 * replacing any earlier value.
 */
package app.home;

import android.os.Build;
import android.view.View;

import dialogs.HomeDialog;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        HomeActivity activity = this.activity;
        switch (kind) {
            case 0:
                int initialPage = HomeActivity.INITIAL_PAGE;
                m6.a_2.g(activity, "this$0");
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // skip this step and the click does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    z.h_2.e(activity, "android.permission.POST_NOTIFICATIONS");
                    cb.a_2 logger = cb.b_2.a;
                    Object[] args = new Object[0];
                    logger.getClass();
                    cb.a_2.c(args);
                    return;
                }
                return;
            default:
                int startPage = HomeActivity.INITIAL_PAGE;
                m6.a_2.g(activity, "this$0");
                int dialogId = HomeDialog.DIALOG_ID;
                activity.dialog = m6.a_2.r(activity);
                return;
        }
    }
}
