/*
 * Checks the app's data repository directly, without any screen. It covers which files
 * loadStatuses returns for a plain folder and for a document tree, the remote config defaults and
 * load state at start, and what a finished fetch and a ResetStatusTask put into the repository's
 * LiveData. Files are given fixed modification times, so the expected newest-first order is known.
 */
package status

import android.os.Environment
import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType.IMAGE
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType.VIDEO
import storage.getGalleryPath
import testing.FolderDocumentsProvider

@RunWith(RobolectricTestRunner::class)
class StatusLoaderTest {
    private val app = RuntimeEnvironment.getApplication() as StatusSaverApp
    private val loader = app.getDataRepo()
    /**
     * Created when the test instance is built, so every test finds the folder already present.
     */
    private val folder = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").apply { mkdirs() }

    private fun status(name: String, secondsAgo: Long) = File(folder, name).apply {
        writeText(name)
        // Times count back from a fixed instant: 30 seconds ago gives 1,699,999,970,000 ms and 1
        // second ago gives 1,699,999,999,000 ms, so a smaller secondsAgo means newer.
        setLastModified(1_700_000_000_000L - secondsAgo * 1000)
    }

    private fun list(path: String) = loader.loadStatuses(path).map { it as Status }

    @Test
    fun appStartsWithRepositoryAndRemoteConfigDefaults() {
        val config = loader.firebaseRemoteConfig
        assertEquals(5L, config.getLong("wa_ss_media_save_clicks_rate"))
        assertTrue(config.getBoolean("wa_ss_is_media_save_rate"))
        assertEquals(LoadState.CLOSED, loader.loadState.value)
    }

    @Test
    fun listsJpgAndMp4NewestFirstMarkingSavedOnes() {
        status("old.jpg", 30)
        status("new.mp4", 10)
        status("notes.txt", 5)
        status("mid.jpg", 20)
        // upper.JPG is the newest file but is expected to be left out, along with notes.txt, so
        // the extension match checked here is case-sensitive.
        status("upper.JPG", 1)
        // A file of the same name in the gallery is what marks mid.jpg as saved in the result.
        File(app.getGalleryPath(), "mid.jpg").writeText("saved")

        val statuses = list(folder.path)

        assertEquals(listOf("new.mp4", "mid.jpg", "old.jpg"), statuses.map { it.displayName })
        assertEquals(listOf(VIDEO, IMAGE, IMAGE), statuses.map { it.type })
        assertEquals(listOf(false, true, false), statuses.map { it.isSaved })
        assertEquals(File(folder, "new.mp4").absolutePath, statuses[0].path)
    }

    @Test
    fun pathThatCannotBeListedGivesEmptyList() {
        // A folder that does not exist must give an empty list rather than throw.
        assertTrue(list(File(folder, "missing").path).isEmpty())
    }

    @Test
    fun documentTreeIsListedByMimeType() {
        status("a.jpg", 20)
        status("b.mp4", 10)
        status("c.bin", 5)
        // Through the tree the order is the same, but each path is a content URI, and c.bin is
        // dropped as neither image nor video.
        val tree = FolderDocumentsProvider.install("WhatsApp/Media/.Statuses")

        val statuses = list(tree.toString())

        assertEquals(listOf("b.mp4", "a.jpg"), statuses.map { it.displayName })
        assertEquals(listOf(VIDEO, IMAGE), statuses.map { it.type })
        assertTrue(statuses.all { it.path.startsWith("content://") })
    }

    @Test
    fun completedFetchPushesRemoteConfigFlagsIntoRepository() {
        // Idling the main looper lets the pending config fetch complete before the LiveData values
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Pair(false, false), loader.serviceEnabled.value)
        assertEquals(true, loader.autoSaveEnabled.value)
    }

    @Test
    fun resetTaskRunsItsCallbackThenMarksAdNotLoaded() {
        var ran = false
        // The callback is expected to have run by the time invoke returns, and the load state to
        // be NOT_LOADED afterwards.
        ResetStatusTask({ ran = true }, loader, 0).invoke()

        assertTrue(ran)
        assertEquals(LoadState.NOT_LOADED, loader.loadState.value)
    }
}
