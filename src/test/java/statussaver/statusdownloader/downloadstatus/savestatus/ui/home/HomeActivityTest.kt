/*
 * Starts HomeActivity under Robolectric with folders, preferences and shadows set up beforehand.
 * It checks the pager tabs, back handling, first-start help, menu actions, the notification
 * permission flow, the settings switches and links, moving old saved statuses into the gallery,
 * and restarting the notifier when the screen stops. start runs the full create and resume cycle.
 * pages waits for the pager's adapter, which is set asynchronously. menu idles the main looper so
 * the toolbar menu exists before it is read. Resolved paths are forgotten before each test.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.viewpager.widget.ViewPager
import app.directchat.DirectChatDialog
import gallery.StatusFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService
import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.HomePagerAdapter
import statussaver.statusdownloader.downloadstatus.savestatus.ui.settings.SettingsFragment
import storage.getGalleryPath
import testing.FolderDocumentsProvider
import testing.forgetResolvedPaths
import testing.installApp
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun forgetEarlierTests() = forgetResolvedPaths()

    /**
     * Each source folder gets one a.jpg, so it is not empty.
     */
    private fun statusFolder(path: String) = File(root, path).apply { mkdirs(); File(this, "a.jpg").writeText("a") }

    /**
     * Builds a new activity on each call. Preferences persist across calls within a test, which
     * the start-count and migration tests rely on.
     */
    private fun start(): ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java).setup()

    private fun HomeActivity.pager() = requireViewById<ViewPager>(R.id.vp_smart)

    private fun HomeActivity.menu(): android.view.Menu {
        shadowOf(Looper.getMainLooper()).idle()
        return requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
    }

    /**
     * Uses the toolbar's own item when it has one. Otherwise it passes a RoboMenuItem with the
     * same id, so items missing from the toolbar can still be dispatched.
     */
    private fun HomeActivity.select(id: Int) = onOptionsItemSelected(menu().findItem(id) ?: RoboMenuItem(id).apply { title = "item" })

    private fun HomeActivity.pages(): HomePagerAdapter {
        waitUntil { pager().adapter != null }
        return pager().adapter as HomePagerAdapter
    }

    @Test
    fun tabsAreTheSourcesWhoseFoldersExistThenSavedAndSettings() {
        statusFolder("Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
        statusFolder("Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses")
        FolderDocumentsProvider.install("Android/media", grant = true)
        val activity = start().get()

        val pages = activity.pages()
        // Only folders that exist get tabs, in this order, followed by the saved page and
        // settings.
        assertEquals(listOf("WhatsApp", "GB WhatsApp", "Saved", "Settings"), (0 until pages.count).map { pages.getPageTitle(it) })
        assertEquals(listOf(true, true, true, false), pages.fragments.map { it is StatusFragment })
        assertTrue(pages.fragments.last() is SettingsFragment)
        val whatsApp = pages.fragments[0].requireArguments()
        assertTrue(whatsApp.getString("status_path_key")!!.startsWith("content://"))
        assertFalse(whatsApp.getBoolean("is_gallery_key"))
        // The saved tab points at the gallery path and sets the gallery flag.
        assertEquals(activity.getGalleryPath(), pages.fragments[2].requireArguments().getString("status_path_key"))
        assertTrue(pages.fragments[2].requireArguments().getBoolean("is_gallery_key"))
    }

    @Test
    fun withoutAnySourceFolderWhatsAppStillHasItsTab() {
        val pages = start().get().pages()

        assertEquals(listOf("WhatsApp", "Saved", "Settings"), (0 until pages.count).map { pages.getPageTitle(it) })
        // With no folder and no tree, the first messenger tab still appears, with an empty path.
        assertEquals("", pages.fragments[0].requireArguments().getString("status_path_key"))
    }

    @Test
    fun backReturnsToTheFirstTabThenCloses() {
        val activity = start().get()
        activity.pages()
        // From any other tab, back first returns to tab 0. Only a second back finishes the
        // activity.
        activity.pager().currentItem = 1

        activity.onBackPressed()
        assertEquals(0, activity.pager().currentItem)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun helpShowsOnTheFirstStartOnlyAndEveryStartIsCounted() {
        // The first start shows the help dialog. After the reset a second start shows none, yet
        // both starts are counted in open_count_for_remove_ads.
        start()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        ShadowDialog.reset()
        start()

        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(2, prefs.getInt("open_count_for_remove_ads", 0))
    }

    @Test
    fun menuItemsOpenTheMessengersHelpAndDirectChat() {
        // Only this package is installed. The GB item is then expected to start a VIEW intent
        // rather than a package launch.
        installApp(app, "com.whatsapp")
        val activity = start().get()
        ShadowDialog.reset()

        activity.select(R.id.action_open_whats_app)
        assertEquals("com.whatsapp", shadowOf(activity).nextStartedActivity.`package`)
        activity.select(R.id.action_open_gb_wa)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.select(R.id.action_help)
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        activity.select(R.id.action_direct_chat)
        assertTrue(ShadowDialog.getLatestDialog() is DirectChatDialog)
        // The previous dialog is dismissed, so the action view's click must show a dialog of its
        // own.
        ShadowDialog.getLatestDialog().dismiss()
        activity.menu().findItem(R.id.action_direct_chat).actionView!!.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun notificationItemAsksForThePermissionAndItsResultTurnsAlertsOn() {
        val activity = start().get()
        assertTrue(activity.menu().findItem(R.id.action_notification) != null)

        activity.select(R.id.action_notification)
        // The notification item opens a dialog, and its allow button requests POST_NOTIFICATIONS
        // with code 304.
        ShadowDialog.getLatestDialog().requireViewById<Button>(R.id.btn_allow).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(304, request.requestCode)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.distinct())

        // A denied result of -1 still records notif_permission_asked.
        activity.onRequestPermissionsResult(304, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(-1))
        assertTrue(prefs.getBoolean("notif_permission_asked", false))
        shadowOf(activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A granted result of 0 is expected to turn the alert switch on, start the service and
        // remove the menu item.
        activity.onRequestPermissionsResult(304, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(0))
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_alert_service_key), false))
        assertEquals(NotifyMediaService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertNull(activity.menu().findItem(R.id.action_notification))
    }

    @Test
    fun deniedBeforeTheNotificationDialogOpensTheAppSettings() {
        // Once asked before, allow opens the app's details screen for result 1012 instead of
        // requesting the permission again.
        prefs.edit().putBoolean("notif_permission_asked", true).apply()
        val activity = start().get()

        activity.select(R.id.action_notification)
        ShadowDialog.getLatestDialog().requireViewById<Button>(R.id.btn_allow).performClick()

        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1012, settings.requestCode)
        assertEquals("package:${app.packageName}", settings.intent.dataString)
    }

    private fun settings(activity: HomeActivity): PreferenceFragmentCompat {
        val pages = activity.pages()
        // Settings is the last page. Selecting it and idling lets its preference fragment create
        // its preferences.
        activity.pager().currentItem = pages.count - 1
        shadowOf(Looper.getMainLooper()).idle()
        return pages.fragments.last() as PreferenceFragmentCompat
    }

    @Test
    fun settingsSwitchesStartTheNotifierAndStopItWhenBothAreOff() {
        val settings = settings(start().get())
        val alert = settings.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_alert_service_key))!!
        val autoSave = settings.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_auto_save_key))!!
        val shadowApp = shadowOf(app)
        // Drains services started during startup, so the next check sees only what the switch
        // started.
        while (shadowApp.nextStartedService != null) Unit

        // Turning alert on starts the service. Turning alert off while auto-save is on stops
        // nothing. Turning the last switch off stops the service.
        alert.performClick()
        assertEquals(NotifyMediaService::class.java.name, shadowApp.nextStartedService.component!!.className)
        autoSave.performClick()
        alert.performClick()
        assertNull(shadowApp.nextStoppedService)
        autoSave.performClick()
        assertEquals(NotifyMediaService::class.java.name, shadowApp.nextStoppedService.component!!.className)
    }

    @Test
    fun settingsEntriesStayUnpaidShareAndOpenLinksAndRate() {
        val activity = start().get()
        val settings = settings(activity)
        fun click(key: String) = settings.findPreference<androidx.preference.Preference>(key)!!.performClick()
        ShadowDialog.reset()

        // With no billing product details in the test, remove_ads only logs and starts nothing.
        click("remove_ads")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("StatusSaver").any { it.msg == "SkuDetails not found for: remove_ads" })
        assertNull(shadowOf(activity).nextStartedActivity)
        click("privacy_policy")
        assertEquals(app.getString(R.string.policy_url), shadowOf(activity).nextStartedActivity.dataString)
        click("more_apps")
        assertEquals(app.getString(R.string.more_apps_url), shadowOf(activity).nextStartedActivity.dataString)
        click("share_app")
        // Share goes through a chooser, so the shared text sits inside its EXTRA_INTENT and ends
        // with the store address for this package.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("like. https://play.google.com/store/apps/details?id=${app.packageName}"))
        click("rate_us")
        shadowOf(Looper.getMainLooper()).idle()
        // Rating shows a dialog holding rateUsBtn once the looper has run.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.rateUsBtn) != null)
    }

    @Test
    fun oldSavedStatusesMoveToTheGalleryOnceAndTheFlagNeedsEveryCopy() {
        // Legacy external storage is set for the migration this test drives.
        ShadowEnvironment.setIsExternalStorageLegacy(true)
        // Where the screen looks for them: the storage root that the app's files folder lies under.
        val old = File(app.getExternalFilesDir(null)!!.absolutePath.replace("Android/data/${app.packageName}/files", "") + "Status Saver").apply { mkdirs() }
        File(old, "a.jpg").writeText("a")
        File(old, "b.mp4").writeText("b")
        File(old, "notes.txt").writeText("n")
        val gallery = File(app.getGalleryPath())
        // With b.mp4 already in the gallery, the first start is expected to copy a.jpg, skip
        // notes.txt and leave data_migrated false.
        File(gallery, "b.mp4").writeText("saved before")

        start()
        waitUntil { File(gallery, "a.jpg").exists() }
        assertFalse(File(gallery, "notes.txt").exists())
        assertFalse(prefs.getBoolean("data_migrated", false))

        // After the gallery copies are removed, a second start is expected to set the flag, and
        // b.mp4 then holds the old file's content.
        File(gallery, "b.mp4").delete()
        File(gallery, "a.jpg").delete()
        start()
        waitUntil { prefs.getBoolean("data_migrated", false) }
        assertEquals("b", File(gallery, "b.mp4").readText())
    }

    @Test
    fun stoppingTheScreenRestartsARunningNotifier() {
        val controller = start()
        // Reports the notifier as running, so stopping the screen is expected to stop the service
        // and start it again.
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setServices(listOf(
            android.app.ActivityManager.RunningServiceInfo().apply { service = android.content.ComponentName(app, NotifyMediaService::class.java) }))

        controller.pause().stop()

        assertEquals(NotifyMediaService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(NotifyMediaService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
