package permission

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.directchat.NotificationPermissionClickListener
import compat.PermissionHelper
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.utils.PrefsManager

/**
 * Asks for notifications while they are off: a dialog whose button asks for the permission
 * (running [onRequest] first), or opens the app's settings once it was denied before.
 */
fun checkNotificationPermission(activity: Activity, onRequest: View.OnClickListener?) {
    val helper = PermissionHelper(activity)
    // Nothing is shown while notifications are already allowed.
    if (helper.isEnabled()) return
    val view = LayoutInflater.from(activity).inflate(R.layout.dlg_notification_permission, null)
    val dialog = AlertDialog.Builder(activity).setView(view).create()
    // The flag is read once, when the dialog is built, so a later change does not reach this
    // listener.
    val deniedBefore = PrefsManager.get(activity).prefs.getBoolean("notif_permission_asked", false)
    view.findViewById<Button>(R.id.btn_allow)
        .setOnClickListener(NotificationPermissionClickListener(dialog, deniedBefore, helper.isEnabled(), activity, onRequest))
    dialog.show()
}
