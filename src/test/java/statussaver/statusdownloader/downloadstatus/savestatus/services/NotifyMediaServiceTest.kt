/*
 * Exercises the status-watching service through Robolectric's ServiceController. watching creates
 * the service and blocks until one FileObserver per existing status folder is actually watching,
 * so files written afterwards produce events. Switch values are written to default shared
 * preferences before the service starts. The notification shadow then shows whether alert 5002 or
 * foreground notification 5001 was posted. The After hook destroys any service a test left
 * running.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.services

import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.FileObserver
import android.preference.PreferenceManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity
import statussaver.statusdownloader.downloadstatus.savestatus.utils.DirectoryObserverNew
import storage.getGalleryPath
import testing.FolderDocumentsProvider
import testing.forgetResolvedPaths
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class NotifyMediaServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val notifications = app.getSystemService(NotificationManager::class.java)
    /**
     * The first messenger's status folder. Tests create it through watching or by hand.
     */
    private val whatsApp = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")

    @Before
    fun forgetEarlierTests() {
        // Resolved folder paths are cleared, so folders from one test do not steer the next.
        forgetResolvedPaths()
        // An earlier test's screen installed the app's crash handler, which ends the whole process.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Both keys come from string resources, the same ones HomeActivityTest looks up as settings
     * switches.
     */
    private fun switches(alert: Boolean, autoSave: Boolean) = prefs.edit().putBoolean(app.getString(R.string.pref_alert_service_key), alert)
        .putBoolean(app.getString(R.string.pref_auto_save_key), autoSave).apply()

    /**
     * Held so stopWatching can destroy the service even when an assertion fails midway. A test
     * that destroys the service itself sets this to null.
     */
    private var controller: ServiceController<NotifyMediaService>? = null

    @After
    fun stopWatching() {
        controller?.destroy()
    }

    /**
     * Whether the observer's watch runs: Robolectric's FileObserver sets its watcher only in
     * startWatching, after its folder is registered, so a file made from then on gives an event.
     */
    private fun FileObserver.isWatching(): Boolean {
        // The field is read while holding the shadow's own monitor.
        val shadow = Shadow.extract<Any>(this)
        return synchronized(shadow) { ReflectionHelpers.getField<Any?>(shadow, "watcherRunnable") != null }
    }

    private fun watching(folders: Int = 1): NotifyMediaService {
        whatsApp.mkdirs()
        controller = Robolectric.buildService(NotifyMediaService::class.java).create()
        val service = controller!!.get()
        // Polls until the count matches and every observer is watching. Without the second check,
        // a file written right away could be missed.
        waitUntil { service.observers.size == folders && service.observers.all { it.isWatching() } }
        return service
    }

    @Test
    fun theStatusFoldersThatExistAreWatchedUntilTheServiceEnds() {
        // A second messenger folder makes two observers, and destroying the service must empty the
        // list.
        val gb = File(Environment.getExternalStorageDirectory(), "Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses").apply { mkdirs() }
        val service = watching(folders = 2)
        val watched = service.observers.map { (it as DirectoryObserverNew).parentPath }
        assertEquals(setOf(whatsApp, gb), watched.toSet())

        controller!!.destroy()
        controller = null
        assertTrue(service.observers.isEmpty())
    }

    @Test
    fun aNewStatusGivesTheAlertWhenItsSwitchIsOn() {
        switches(alert = true, autoSave = false)
        watching()
        // The file is written only after watching returns, so its creation is observed.
        File(whatsApp, "new.jpg").writeText("picture")
        waitUntil { shadowOf(notifications).getNotification(5002) != null }
        val alert = shadowOf(notifications).getNotification(5002)
        // The alert is expected on the New Status Alert channel, and tapping it opens the home
        // screen.
        assertEquals("New Status Alert", alert.channelId)
        assertEquals(HomeActivity::class.java.name, shadowOf(alert.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun autoSaveSavesTheStatusesThereAndEachNewOneWithoutAnAlertWhenThatSwitchIsOff() {
        switches(alert = false, autoSave = true)
        whatsApp.mkdirs()
        // old.jpg exists before the service starts, so it is expected to be saved without any file
        // event.
        File(whatsApp, "old.jpg").writeText("old")
        // The tree is installed with access already granted before the service is created.
        FolderDocumentsProvider.install("Android/media", grant = true)
        watching()
        val saved = File(app.getGalleryPath())
        waitUntil { File(saved, "old.jpg").exists() }

        // The status arrives whole, as its copy may begin as soon as it appears.
        File(whatsApp.parentFile, "new.mp4").apply { writeText("video") }.renameTo(File(whatsApp, "new.mp4"))
        // Waits for all five bytes before checking the content.
        waitUntil { File(saved, "new.mp4").length() == 5L }
        assertEquals("video", File(saved, "new.mp4").readText())
        // With the alert switch off, no notification 5002 is posted.
        assertNull(shadowOf(notifications).getNotification(5002))
    }

    @Test
    fun eachStartPostsTheForegroundNotificationAndStopTurnsBothSwitchesOff() {
        switches(alert = true, autoSave = true)
        // A start command is expected to post foreground notification 5001, with a stop action as
        // its only action.
        val controller = Robolectric.buildService(NotifyMediaService::class.java).create().startCommand(0, 1)
        val service = controller.get()

        val shown = shadowOf(service).lastForegroundNotification
        assertEquals(5001, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Status Notification", shown.channelId)
        assertEquals(app.getString(R.string.stop), shown.actions.single().title)
        assertTrue(notifications.getNotificationChannel("Status Notification") != null)

        // A second start with action stop_service is expected to turn both switches off and stop
        // the service from within.
        controller.withIntent(Intent(app, NotifyMediaService::class.java).setAction("stop_service")).startCommand(0, 2)

        // Defaults of true make these checks fail if the keys were merely removed rather than set
        // to false.
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_alert_service_key), true))
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_auto_save_key), true))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aBootStartsTheNotifierOnlyWhenASwitchIsOn() {
        switches(alert = false, autoSave = false)
        // Idling the main looper delivers the boot broadcast before the test checks for a started
        // service.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedService)

        // Auto-save alone is expected to be enough to start the service on boot.
        switches(alert = false, autoSave = true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(NotifyMediaService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
