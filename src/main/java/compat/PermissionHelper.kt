package compat

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import statussaver.statusdownloader.downloadstatus.savestatus.utils.hasPermissions

/** Whether the app may post notifications: switched on, and from Android 13 the permission granted. */
class PermissionHelper(private val context: Context) {
    /**
     * Below Android 13 there is no runtime permission for notifications, so the system switch
     * alone decides.
     */
    fun isEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled() &&
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || hasPermissions(context, Manifest.permission.POST_NOTIFICATIONS))
}
