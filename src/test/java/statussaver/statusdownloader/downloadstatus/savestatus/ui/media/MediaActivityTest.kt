package statussaver.statusdownloader.downloadstatus.savestatus.ui.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import app.directchat.CrashReportingHandler
import app.module.RatingDialog
import app.media.detail.MediaFragment
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status
import storage.getGalleryPath
import testing.FolderDocumentsProvider
import testing.installApp
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaActivityTest {
    private val app = RuntimeEnvironment.getApplication() as StatusSaverApp
    private val folder = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").apply { mkdirs() }
    private val gallery = File(app.getGalleryPath())

    private fun picture(file: File) = file.apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The messenger's statuses, newest first: c.jpg, b.mp4, a.jpg, as document Uris. */
    private fun statuses(): List<Status> {
        picture(File(folder, "a.jpg")).setLastModified(1_000_000)
        File(folder, "b.mp4").apply { writeText("video") }.setLastModified(2_000_000)
        picture(File(folder, "c.jpg")).setLastModified(3_000_000)
        val tree = FolderDocumentsProvider.install("WhatsApp/Media/.Statuses")
        return app.getDataRepo().loadStatuses(tree.toString()).map { it as Status }
    }

    private fun saved(vararg names: String) = names.map { name ->
        Status(picture(File(gallery, name)).path, statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType.IMAGE, name, true, true)
    }

    private fun open(list: List<Status>, position: Int): MediaActivity {
        val intent = Intent(app, MediaActivity::class.java)
            .putExtra("status_list_key", Gson().toJson(list))
            .putExtra("position_key", position)
        return Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()
    }

    private fun MediaActivity.button(id: Int) = requireViewById<TextView>(id)

    /** Whether the button's label, once laid out, shows whole under its icon in the bar. */
    private fun MediaActivity.labelFits(id: Int): Boolean {
        val button = button(id)
        waitUntil { !button.isLayoutRequested }
        return button.compoundPaddingTop + button.layout.height + button.compoundPaddingBottom <= button.height
    }

    private fun MediaActivity.page() = supportFragmentManager.fragments.filterIsInstance<MediaFragment>()
        .first { it.userVisibleHint }

    @Test
    fun opensTheListAtThePositionWithItsTitle() {
        val list = statuses()
        val activity = open(list, 2)

        assertEquals(2, activity.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem)
        assertEquals(list[2], activity.currentStatus)
        assertEquals(list[2], activity.page().status.value)
        assertEquals("WhatsApp", activity.title)
    }

    @Test
    fun imagePageShowsThePictureWithPinchZoom() {
        val activity = open(statuses(), 0)
        val image = activity.page().view!!.requireViewById<ImageView>(R.id.iv_detail)

        waitUntil { shadowOf(image).onTouchListener != null }

        assertTrue(shadowOf(image).onTouchListener is ImageMatrixTouchHandler)
        assertEquals(View.GONE, activity.page().view!!.requireViewById<VideoView>(R.id.vv_detail).visibility)
    }

    @Test
    fun videoPageHasAControllerWhoseBackClosesTheViewer() {
        val activity = open(statuses(), 1)
        val page = activity.page()

        assertEquals(View.VISIBLE, page.view!!.requireViewById<VideoView>(R.id.vv_detail).visibility)
        page.mediaController.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveCopiesTheStatusAndTheButtonShowsSaved() {
        val activity = open(statuses(), 0)
        assertEquals("Save", activity.button(R.id.save_button).text)
        assertTrue(activity.labelFits(R.id.save_button))

        activity.button(R.id.save_button).performClick()
        waitUntil { File(gallery, "c.jpg").exists() && activity.button(R.id.save_button).text == "Saved" }
        assertTrue(activity.labelFits(R.id.save_button))

        assertEquals(View.GONE, activity.button(R.id.delete_button).visibility)
    }

    @Test
    fun savedStateIsCheckedOnOpeningAndOnEveryPageChange() {
        val list = statuses()
        picture(File(gallery, "a.jpg"))
        val activity = open(list, 2)
        waitUntil { activity.button(R.id.save_button).text == "Saved" }

        activity.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 1
        waitUntil { activity.button(R.id.save_button).text == "Save" }
    }

    @Test
    fun deleteAsksFirstThenRemovesTheFileAndClosesOnTheLastPage() {
        val list = saved("x.jpg")
        val activity = open(list, 0)
        assertEquals(View.GONE, activity.button(R.id.save_button).visibility)

        activity.button(R.id.delete_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(File(list[0].path).exists())
        dialog.requireViewById<Button>(R.id.delete).performClick()

        assertFalse(File(list[0].path).exists())
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelKeepsTheFileAndDeletingOneOfTwoKeepsTheViewerOpen() {
        val list = saved("x.jpg", "y.jpg")
        val activity = open(list, 0)

        activity.button(R.id.delete_button).performClick()
        ShadowDialog.getLatestDialog().requireViewById<Button>(R.id.cancel).performClick()
        assertTrue(File(list[0].path).exists())

        activity.button(R.id.delete_button).performClick()
        ShadowDialog.getLatestDialog().requireViewById<Button>(R.id.delete).performClick()
        assertFalse(File(list[0].path).exists())
        assertFalse(activity.isFinishing)
        assertEquals(list[1], activity.currentStatus)
    }

    @Test
    fun shareOpensTheChooserAndRepostAimsAtTheMessenger() {
        installApp(app, "com.whatsapp")
        val list = saved("x.jpg")
        val activity = open(list, 0)

        activity.button(R.id.share_button).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertNull(share.`package`)
        assertEquals("x", File(list[0].path).nameWithoutExtension)
        assertEquals(app.packageName, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        activity.button(R.id.repost_button).performClick()
        val repost = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", repost.`package`)
    }

    @Test
    fun ratingDialogOpensOnTheSaveThatReachesTheInterval() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putInt("save_clicks_count", 4).apply()
        val activity = open(statuses(), 0)

        activity.button(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        activity.button(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)

        prefs.edit().putBoolean("is_rated_before", true).putInt("save_clicks_count", 10).apply()
        ShadowDialog.reset()
        activity.button(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun ratingButtonMailsFeedbackUnderFiveStarsAndOpensTheStoreAtFive() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val dialog = RatingDialog(0, 0, 0).createRatingDialog(activity).apply { show() }
        val rate = dialog.requireViewById<Button>(R.id.rateUsBtn)
        assertFalse(rate.isEnabled)

        dialog.requireViewById<ImageView>(R.id.starThree).performClick()
        assertTrue(rate.isEnabled)
        assertEquals("Rate us", rate.text)
        assertEquals(R.drawable.ic_rating_star_active, shadowOf(dialog.requireViewById<ImageView>(R.id.starThree).drawable).createdFromResId)
        assertEquals(R.drawable.ic_rating_star_inactive, shadowOf(dialog.requireViewById<ImageView>(R.id.starFour).drawable).createdFromResId)
        rate.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals("mailto:", mail.dataString)
        assertEquals("com.google.android.gm", mail.`package`)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("(Rating=3 "))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_rated_before", false))
        assertFalse(dialog.isShowing)

        val again = RatingDialog(0, 0, 0).createRatingDialog(activity).apply { show() }
        again.requireViewById<ImageView>(R.id.starFive).performClick()
        assertEquals("Rate on Google Play", again.requireViewById<Button>(R.id.rateUsBtn).text)
        again.requireViewById<Button>(R.id.rateUsBtn).performClick()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun crashHandlerTagsTheCrashRecordsItAndEndsTheProcess() {
        val handler = CrashReportingHandler(open(saved("x.jpg"), 0))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReportingHandler)

        val exits = mutableListOf<Int>()
        fun crash(thread: String, throwable: Throwable) {
            val old = System.getSecurityManager()
            System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: java.security.Permission?) {}
                override fun checkExit(status: Int) {
                    exits += status
                    throw SecurityException("exit")
                }
            })
            try {
                handler.uncaughtException(Thread(thread), throwable)
            } catch (expected: SecurityException) {
            } finally {
                System.setSecurityManager(old)
            }
        }
        crash("main", IllegalStateException("state"))
        crash("worker", RuntimeException("random"))
        crash("FinalizerDaemon", TimeoutException("late"))

        val events = ShadowLog.getLogsForTag("FA").map { it.msg }.filter { it.startsWith("event EH") }
        assertEquals(listOf("event EHException", "event EHRandom", "event EHFinalizer"), events.map { it.substringBefore(" Bundle") })
        assertEquals(3, ShadowLog.getLogsForTag("Crashlytics").size)
        assertEquals(listOf(2, 2, 2), exits)
    }
}
