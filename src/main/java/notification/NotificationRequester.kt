/*
 * Writes true under the alert-service key in the default shared preferences, then starts
 * NotifyMediaService as a foreground service.
 */
package notification

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService

/** Once notifications are allowed, turns the new-status alert on and starts the notifier. */
object NotificationRequester {
    @JvmStatic
    fun request(activity: Activity) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean(activity.getString(R.string.pref_alert_service_key), true).apply()
        // From API 26 this is a foreground start, so the service must call startForeground soon
        // after; below 26 it is a plain startService.
        ContextCompat.startForegroundService(activity, Intent(activity, NotifyMediaService::class.java))
    }
}
