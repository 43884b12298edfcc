/*
 * Static helpers for runtime permission requests and rationale checks that choose a code path by
 * the running API level. requestPermissions rejects null or empty names, strips POST_NOTIFICATIONS
 * on releases before API 33, and then either passes the remaining names to the API 23 helper or,
 * below API 23, posts a task to the main thread for activities that implement the result callback.
 * shouldShowRationale routes to a helper for each version and returns false where no helper
 * applies.
 */
package app.compat.support;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;
import androidx.core.app.ActivityCompat.RequestPermissionsRequestCodeValidator;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionRequester extends core.ContextHelper {


    public static final int DEFAULT_FLAGS;

    static {

        DEFAULT_FLAGS = 0;

    }


    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {

        // Holds the positions of the entries to drop; a set counts each index once, which keeps
        // the size of the filtered array exact.
        final Set<Integer> removedIndexes = new HashSet<>();

        for (int counter = 0; counter < permissions.length; ++ counter) {

            final String permission = permissions[counter];

            // TextUtils.isEmpty is true for both null and "", so either one aborts the whole
            // request before anything is sent.
            if (TextUtils.isEmpty(permission)) {

                //noinspection StringConcatenationMissingWhitespace
                throw new IllegalArgumentException(

                        "Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values"

                );

            }

            /*  POST_NOTIFICATIONS does not exist before API 33, so it is left out of the request there */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {

                removedIndexes.add(counter);

            }

        }

        // Example: three names including POST_NOTIFICATIONS on API 32 give one removed index and a
        // filtered array of length two.
        final int removedCount = removedIndexes.size();

        // When nothing is removed, the caller's own array is passed on as is rather than copied.
        String[] filteredPermissions = (

                removedCount > 0 ? new String[permissions.length - removedCount] : permissions

        );

        if (removedCount > 0) {

            // If every entry was removed, nothing is requested and no result task is posted.
            if (removedCount == permissions.length) {

                return;

            }

            // Copies the kept names in their original order; index marks the next free slot in the
            // filtered array.
            int index = 0;

            for (int counter = 0; counter < permissions.length; counter++) {

                if (!removedIndexes.contains(counter)) {

                    filteredPermissions[index] = permissions[counter];

                    index++;

                }

            }

        }

        // On API 23 and above, an activity that implements the request-code validator has the code
        // checked before the request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (activity instanceof RequestPermissionsRequestCodeValidator) {

                ((RequestPermissionsRequestCodeValidator) activity).validateRequestPermissionsRequestCode(requestCode);

            }

            PermissionsApi23.requestPermissions(activity, filteredPermissions, requestCode);

        } else if (activity instanceof OnRequestPermissionsResultCallback) {

            // Below API 23 only OnRequestPermissionsResultCallback activities are notified, with the result
            // posted to the main thread.
            new Handler(Looper.getMainLooper()).post(new androidx.activity.i_2(filteredPermissions, activity, requestCode, 2));

        }

    }

    /**
     * Returns false for POST_NOTIFICATIONS below API 33, because it is never requested there, and
     * for any permission below API 23.
     */
    public static boolean shouldShowRationale(FragmentActivity host, final String permission) {

        final int version = Build.VERSION.SDK_INT;

        if (version < Build.VERSION_CODES.TIRAMISU && android.text.TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {

            return false;

        }

        // S_V2 is API 32, so API 32 and up use one helper, exactly API 31 uses another, and API 23
        // through 30 use the API 23 helper.
        if (version >= Build.VERSION_CODES.S_V2) {

            return PermissionsApi32.shouldShowRationale(host, permission);

        } else if (version == Build.VERSION_CODES.S) {

            return PermissionsApi31.shouldShowRationale(host, permission);

        } else if (version >= Build.VERSION_CODES.M) {

            return PermissionsApi23.shouldShowRationale(host, permission);

        }

        return false;

    }


}
