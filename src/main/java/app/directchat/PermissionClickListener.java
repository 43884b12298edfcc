/*
 * Dismisses a storage-permission dialog. It then either asks for storage permissions again under
 * code 7172 or sends the user to the app's settings page under code 1010.
 */
package app.directchat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import splash.StoragePermissions;

import rationale.RationaleChecker;

import java.util.Arrays;

public final class PermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;
    public final boolean permanentlyDenied;

    public PermissionClickListener(AlertDialog dialog, boolean permanentlyDenied, Activity activity) {
        this.dialog = dialog;
        this.permanentlyDenied = permanentlyDenied;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_showPermissionDialog");
        alertDialog.dismiss();
        // The permissions are requested again unless the denial is permanent and no rationale can
        // be shown. Only when both of those hold does the code fall through to settings.
        if (!this.permanentlyDenied || RationaleChecker.shouldShowRationale(activity)) {
            String[] storagePermissions = StoragePermissions.permissions;
            // Arrays.copyOf with length 2 passes just the first two entries of
            // StoragePermissions.permissions. A shorter array would be padded with null.
            ActivityCompat.requestPermissions(activity, Arrays.copyOf(storagePermissions, 2), 7172);
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1010);
    }
}
