package statussaver.statusdownloader.downloadstatus.savestatus.services

import android.app.NotificationManager
import android.content.Intent
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.downloadstatus.savestatus.R

@RunWith(RobolectricTestRunner::class)
class NotifyMediaServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun eachStartPostsTheForegroundNotificationAndStopTurnsBothSwitchesOff() {
        prefs.edit().putBoolean(app.getString(R.string.pref_alert_service_key), true)
            .putBoolean(app.getString(R.string.pref_auto_save_key), true).apply()
        val controller = Robolectric.buildService(NotifyMediaService::class.java).create().startCommand(0, 1)
        val service = controller.get()

        val shown = shadowOf(service).lastForegroundNotification
        assertEquals(5001, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Status Notification", shown.channelId)
        assertEquals(app.getString(R.string.stop), shown.actions.single().title)
        assertTrue(app.getSystemService(NotificationManager::class.java).getNotificationChannel("Status Notification") != null)

        controller.withIntent(Intent(app, NotifyMediaService::class.java).setAction("stop_service")).startCommand(0, 2)

        assertFalse(prefs.getBoolean(app.getString(R.string.pref_alert_service_key), true))
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_auto_save_key), true))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
