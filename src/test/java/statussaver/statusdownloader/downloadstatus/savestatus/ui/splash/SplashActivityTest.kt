package statussaver.statusdownloader.downloadstatus.savestatus.ui.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import consent.ConsentCompleted
import consent.ConsentFormReady
import consent.ConsentNotRequired
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import splash.ConsentFormCoroutine
import splash.StoragePermissions
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity
import testing.FolderDocumentsProvider
import testing.forgetEarlierApplication

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun forgetEarlierTests() = forgetEarlierApplication()

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    private fun SplashActivity.openedHome() = shadowOf(this).nextStartedActivity?.component?.className == HomeActivity::class.java.name && isFinishing

    @Test
    fun firstStartShowsTheTermsUntilStartIsTappedThenEndsOnHome() {
        FolderDocumentsProvider.install("Android/media", grant = true)
        val splash = start()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.group_disclaimer_items).visibility)
        // Neither the countdown nor a granted storage permission accepts the terms for the user.
        shadowOf(app).grantPermissions(*StoragePermissions.permissions)
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_CODE, StoragePermissions.permissions, intArrayOf(0, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertFalse(prefs.getBoolean("is_accepted_key", false))
        assertFalse(splash.isFinishing)

        splash.findViewById<View>(R.id.btn_start).performClick()
        assertEquals(View.INVISIBLE, splash.findViewById<View>(R.id.group_disclaimer_items).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.anim_loading).visibility)
        assertTrue(prefs.getBoolean("is_accepted_key", false))
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.startsWith("event terms_accepted") })
        assertTrue(splash.openedHome())
    }

    @Test
    fun anExpiredAdsFreePurchaseIsClearedAndACurrentOneKept() {
        val premium = app.getString(R.string.is_premium)
        val day = 24 * 60 * 60 * 1000L
        prefs.edit().putLong("ads_free_purchase_time_key", System.currentTimeMillis() - 2 * day).putInt("ads_free_days_key", 1).putBoolean(premium, true).apply()
        start()
        assertEquals(0L, prefs.getLong("ads_free_purchase_time_key", -1))
        assertFalse(prefs.getBoolean(premium, true))

        val current = System.currentTimeMillis() - day / 2
        prefs.edit().putLong("ads_free_purchase_time_key", current).putBoolean(premium, true).apply()
        start()
        assertEquals(current, prefs.getLong("ads_free_purchase_time_key", -1))
        assertTrue(prefs.getBoolean(premium, false))
    }

    @Test
    fun consentEventsMakeTheSplashReadyAndAShownFormProceedsWhenClosed() {
        FolderDocumentsProvider.install("Android/media", grant = true)
        prefs.edit().putBoolean("is_accepted_key", true).apply()
        val splash = start()
        assertEquals(listOf(ConsentNotRequired, ConsentCompleted), runBlocking { splash.consent!!.events.take(2).toList() })
        assertTrue(splash.isReady)
        assertTrue(splash.openedHome())

        // Where consent is required, the loaded form is shown and closing it goes on.
        FolderDocumentsProvider.install("Android/media", grant = false)
        app.contentResolver.persistedUriPermissions.toList().forEach { app.contentResolver.releasePersistableUriPermission(it.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        val waiting = start()
        var dismissed: ConsentForm.OnConsentFormDismissedListener? = null
        val form = object : ConsentForm {
            override fun show(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) { dismissed = listener }
        }
        waiting.consent!!.form = form
        waiting.isReady = false
        runBlocking { (ConsentFormCoroutine(waiting, null) as suspend (Any) -> Unit).invoke(ConsentFormReady(form)) }
        assertFalse(waiting.isReady)
        dismissed!!.onConsentFormDismissed(null as FormError?)
        assertNull(waiting.consent!!.form)
        assertTrue(waiting.isReady)
    }

    @Test
    fun withoutStorageAccessItAsksAndStaysAndTheChosenFolderLeadsHome() {
        prefs.edit().putBoolean("is_accepted_key", true).apply()
        val splash = start()
        val ask = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, ask.intent.action)
        assertEquals(SplashActivity.REQUEST_CODE, ask.requestCode)
        assertFalse(splash.isFinishing)

        val tree = FolderDocumentsProvider.install("Android/media")
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_OK, Intent().setData(tree))
        assertTrue(splash.openedHome())
    }

    @Test
    fun aDeniedStoragePermissionExplainsAndThenOpensTheAppSettings() {
        val splash = start()
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_CODE, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(-1))
        assertTrue(prefs.getBoolean("permission_asked", false))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).nextStartedActivity.action)
    }

    @Test
    fun theCountdownEndCallsTheNavigator() {
        prefs.edit().putBoolean("is_accepted_key", true).apply()
        val splash = start()
        FolderDocumentsProvider.install("Android/media", grant = true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertFalse(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theRemoteConfigDefaultsWriteTheSwitchesAndAStoredSwitchStartsTheNotifier() {
        start()
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_alert_service_key), true))
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_auto_save_key), true))
        assertNull(shadowOf(app).nextStartedService)

        prefs.edit().putBoolean(app.getString(R.string.pref_alert_service_key), true).apply()
        start()
        assertEquals(NotifyMediaService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_alert_service_key), false))
    }
}
