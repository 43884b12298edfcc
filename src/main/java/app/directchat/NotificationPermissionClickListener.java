/*
 * Handles the button of a notification-permission dialog. The click always dismisses the dialog
 * first. Then, depending on the two flags fixed at construction, it either opens the app's system
 * settings page or asks the user for POST_NOTIFICATIONS. The activity receives the outcome through
 * request code 1012 or 304.
 */
package app.directchat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;
    public final boolean deniedBefore;
    public final boolean granted;

    public NotificationPermissionClickListener(AlertDialog dialog, boolean deniedBefore, boolean granted, Activity activity, View.OnClickListener fallbackListener) {
        this.dialog = dialog;
        this.deniedBefore = deniedBefore;
        this.granted = granted;
        this.activity = activity;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog alertDialog = this.dialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_showNotificationDialog");
        alertDialog.dismiss();
        // Settings is the only route once the user has denied before and the permission is still
        // not granted. Its result returns to the activity under code 1012.
        if (this.deniedBefore && !this.granted) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, 1012);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            View.OnClickListener onClickListener = this.fallbackListener;
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
            ActivityCompat.requestPermissions(activity, permissions, 304);
        }
    }

    /**
     * May be null, in which case it is skipped. It is called only on the permission-request path.
     */
    public final View.OnClickListener fallbackListener;
}
