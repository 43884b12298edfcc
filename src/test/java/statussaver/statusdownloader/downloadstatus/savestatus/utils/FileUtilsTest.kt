package statussaver.statusdownloader.downloadstatus.savestatus.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType
import storage.getGalleryPath
import testing.FolderDocumentsProvider
import testing.installApp
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val gallery = File(activity.getGalleryPath())
    private val folder = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").apply { mkdirs() }

    private fun save(copy: ((Boolean) -> Unit) -> Unit): List<Boolean> {
        val results = mutableListOf<Boolean>()
        copy { results += it }
        waitUntil { results.isNotEmpty() }
        return results
    }

    @Test
    fun savingStatusOfDocumentTreeCopiesItIntoGallery() {
        File(folder, "a.jpg").writeText("picture")
        val tree = FolderDocumentsProvider.install("WhatsApp/Media/.Statuses")
        val status = (activity.application as StatusSaverApp).getDataRepo().loadStatuses(tree.toString())[0] as Status

        val results = save { FileUtilsKt.copyFile(activity, status.path, true, it) }

        assertEquals(listOf(true), results)
        assertEquals("picture", File(gallery, "a.jpg").readText())
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertTrue(FileUtilsKt.fileExists(activity, "a.jpg"))
    }

    @Test
    fun documentAlreadySavedIsNotCopiedAgain() {
        File(gallery, "a.jpg").writeText("kept")
        val document = DocumentFile.fromFile(File(folder, "a.jpg").apply { writeText("new") })

        val results = save { FileUtilsKt.copyFile(activity, document, true, it) }

        assertEquals(listOf(false), results)
        assertEquals("kept", File(gallery, "a.jpg").readText())
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileIsCopiedIntoGivenFolderOnceWithoutToastOutsideActivity() {
        val source = File(folder, "b.mp4").apply { writeText("video") }
        val target = File(folder.parentFile, "Saved")

        assertEquals(listOf(true), save { FileUtilsKt.copyFile(activity.application, source, target, true, it) })
        assertEquals(listOf(false), save { FileUtilsKt.copyFile(activity.application, source, target, true, it) })
        assertEquals("video", File(target, "b.mp4").readText())
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun missingFileIsNotSaved() {
        val results = save { FileUtilsKt.copyFile(activity, File(folder, "gone.jpg"), gallery, true, it) }

        assertEquals(listOf(false), results)
        assertFalse(File(gallery, "gone.jpg").exists())
    }

    @Test
    fun sharingSendsProviderUriAimedAtTheMessenger() {
        installApp(activity, "com.whatsapp")
        val file = File(gallery, "c.jpg").apply { writeText("c") }

        FileUtilsKt.shareStatus(activity, file.path, StatusType.IMAGE, true, 0)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals("com.whatsapp", send.`package`)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(activity.packageName, uri.authority)
        assertEquals("c", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun businessStatusGoesToBusinessMessengerAndDocumentsAreSharedAsTheyAre() {
        installApp(activity, "com.whatsapp")
        installApp(activity, "com.whatsapp.w4b")
        val document = "content://${FolderDocumentsProvider.AUTHORITY}/tree/primary%3AWhatsApp%20Business/document/primary%3AWhatsApp%20Business%2Fd.mp4"

        FileUtilsKt.shareStatus(activity, document, StatusType.VIDEO, true, 0)

        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", send.type)
        assertEquals("com.whatsapp.w4b", send.`package`)
        assertEquals(Uri.parse(document), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
