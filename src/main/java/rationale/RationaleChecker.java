package rationale;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import splash.StoragePermissions;

/** Whether the storage permissions may still be asked for with a rationale. */
public final class RationaleChecker {
    private RationaleChecker() {
    }

    public static boolean shouldShowRationale(Activity activity) {
        // Returns true as soon as any one permission may show a rationale. An empty permission
        // list gives false.
        for (String permission : StoragePermissions.permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
