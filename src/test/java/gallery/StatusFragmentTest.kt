/*
 * Drives the status grid screen under Robolectric. Each test writes files into a folder under
 * emulated external storage, then show attaches a StatusFragment for that folder to a bare
 * AppCompatActivity. The test then polls with waitUntil until the adapters or RecyclerView
 * children reach the expected count before asserting. The folder helper fixes modification times,
 * so the newest-first order each test expects is known in advance. Assertions cover the image and
 * video split, empty-state headlines and buttons, save icons, the viewer intent and the per-folder
 * options menu.
 */
package gallery

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType
import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusAdapter
import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity
import statussaver.statusdownloader.downloadstatus.savestatus.widget.EmptyRecyclerView
import storage.getGalleryPath
import testing.FolderDocumentsProvider
import testing.installApp
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class StatusFragmentTest {
    /**
     * One activity per test instance. Every fragment shown in a test is added to its content view,
     * so repeated show calls add several fragments to the same container.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = Environment.getExternalStorageDirectory()

    private fun folder(path: String, vararg names: String) = File(root, path).apply {
        mkdirs()
        // Earlier names get later times. With five names the first gets 5,000,000 ms and the last
        // 1,000,000 ms, so the order the names are passed in is the expected newest-first order.
        // Each file's text is its own name, so no file is empty.
        names.forEachIndexed { age, name -> File(this, name).apply { writeText(name) }.setLastModified(1_000_000L * (names.size - age)) }
    }

    private fun show(path: String, gallery: Boolean = false): StatusFragment {
        // commitNow attaches the fragment before returning, so requireView works right after show.
        val fragment = StatusFragment().apply { arguments = Bundle().apply { putString("status_path_key", path); putBoolean("is_gallery_key", gallery) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Looks the grid up in this fragment's own view, so when several fragments share one activity
     * each lookup reads the grid of the fragment asked about.
     */
    private fun StatusFragment.grid(id: Int) = requireView().requireViewById<EmptyRecyclerView>(id)

    /**
     * Adapter items are cast to Status, so any other item type would throw here.
     */
    private fun StatusFragment.names(adapter: statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusAdapter) =
        adapter.items.map { (it as Status).displayName }

    @Test
    fun listsImagesAndVideosOfTheFolderNewestFirstInTwoTabs() {
        // notes.txt is written but expected in neither tab. The new files get the newest times
        // because they come first.
        val path = folder("WhatsApp/Media/.Statuses", "new.jpg", "new.mp4", "old.jpg", "notes.txt", "old.mp4").path
        val fragment = show(path)

        // Loading finishes asynchronously, so the test polls until both adapters hold two items.
        waitUntil { fragment.imageAdapter.items.size == 2 && fragment.videoAdapter.items.size == 2 }

        assertEquals(listOf("new.jpg", "old.jpg"), fragment.names(fragment.imageAdapter))
        assertEquals(listOf("new.mp4", "old.mp4"), fragment.names(fragment.videoAdapter))
        // The view pager's adapter supplies the two tab titles read below.
        val pages = fragment.binding.viewPager.adapter!!
        assertEquals(listOf("Images", "Videos"), (0..1).map { pages.getPageTitle(it).toString() })
        assertEquals(View.VISIBLE, fragment.grid(R.id.erv_images).recyclerView.visibility)
        // Children appear only after layout, which is why the child count is polled separately
        // from the adapter size.
        waitUntil { fragment.grid(R.id.erv_images).recyclerView.childCount == 2 }
        val tile = fragment.grid(R.id.erv_videos).recyclerView
        waitUntil { tile.childCount == 2 }
        // The video badge tells the tiles apart: it is visible on the first video tile and gone on
        // the first image tile.
        assertEquals(View.VISIBLE, tile.getChildAt(0).requireViewById<View>(R.id.image_type_video).visibility)
        assertEquals(View.GONE, fragment.grid(R.id.erv_images).recyclerView.getChildAt(0).requireViewById<View>(R.id.image_type_video).visibility)
    }

    @Test
    fun emptyFolderSaysSoAndItsButtonOpensTheMessenger() {
        // The package is installed so that the empty button has something to launch, which the
        // started intent's package then confirms.
        installApp(activity, "com.whatsapp")
        val fragment = show(folder("WhatsApp/Media/.Statuses").path)
        // Waits on the view model's empty flag rather than a child count, because an empty grid
        // never gains children.
        waitUntil { fragment.viewModel!!.getEmptyLiveData().value == true }

        val images = fragment.grid(R.id.erv_images)
        assertEquals("No images here yet", images.requireViewById<TextView>(R.id.tv_empty_view_headline).text)
        assertEquals(View.VISIBLE, images.requireViewById<View>(R.id.tv_empty_view_headline).visibility)
        assertEquals("View status", images.emptyButton.text)
        // performClick runs the listener synchronously, so the started activity is already
        // recorded when the next line reads it.
        images.emptyButton.performClick()

        assertEquals("com.whatsapp", shadowOf(activity).nextStartedActivity.`package`)
    }

    @Test
    fun emptySavedPageButtonShowsHowToUse() {
        // The saved page points at the gallery folder, which this test leaves empty.
        val fragment = show(activity.getGalleryPath(), gallery = true)
        waitUntil { fragment.viewModel!!.getEmptyLiveData().value == true }

        val videos = fragment.grid(R.id.erv_videos)
        assertEquals("No videos here yet", videos.requireViewById<TextView>(R.id.tv_empty_view_headline).text)
        assertEquals("How to use", videos.emptyButton.text)
        videos.emptyButton.performClick()

        // On the saved page the same button opens a dialog instead of starting an activity, which
        // the null next activity confirms.
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun tileSavesItsStatusAndShowsTheDoneIconWhileSavedOnesStartWithIt() {
        folder("WhatsApp/Media/.Statuses", "b.jpg", "a.jpg")
        // a.jpg already exists in the gallery. Its tile at position 1 is expected to start with
        // the done icon, while b.jpg, newer and at position 0, starts with the download icon.
        File(activity.getGalleryPath(), "a.jpg").writeText("saved before")
        // The folder is passed as a content URI from the documents provider rather than a file
        // path, so the fragment reads it as a document tree.
        val fragment = show(FolderDocumentsProvider.install("WhatsApp/Media/.Statuses").toString())
        val grid = fragment.grid(R.id.erv_images).recyclerView
        waitUntil { grid.childCount == 2 }
        // The holder is looked up by adapter position on each call, since the view at a position
        // can be rebound after a save.
        fun button(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<ImageButton>(R.id.ib_save)
        fun icon(position: Int) = shadowOf(button(position).drawable).createdFromResId

        // The done icon of the already saved tile can be set after binding, so it is polled rather
        // than read once.
        waitUntil { icon(1) == R.drawable.ic_done }
        assertEquals(R.drawable.ic_download_colored, icon(0))

        button(0).performClick()
        // After the click, both the copied file in the gallery and the changed icon are awaited.
        // The button is then expected to stay visible.
        waitUntil { File(activity.getGalleryPath(), "b.jpg").exists() && icon(0) == R.drawable.ic_done }
        assertEquals(View.VISIBLE, button(0).visibility)
    }

    @Test
    fun aGridGivenAnAdapterThatHoldsItemsShowsItsListAndWithoutOneItsHeadline() {
        // Builds the grid on its own, with no fragment, to check how setAdapter alone switches
        // between the list and the headline.
        val grid = EmptyRecyclerView(activity, null)
        grid.setAdapter(StatusAdapter().apply { items = arrayListOf(Status("/s/a.jpg", StatusType.IMAGE, "a.jpg")) })
        assertEquals(View.VISIBLE, grid.recyclerView.visibility)
        assertEquals(View.GONE, grid.requireViewById<View>(R.id.tv_empty_view_headline).visibility)

        // A null adapter counts as empty: the list hides and the headline shows.
        grid.setAdapter(null)
        assertEquals(View.GONE, grid.recyclerView.visibility)
        assertEquals(View.VISIBLE, grid.requireViewById<View>(R.id.tv_empty_view_headline).visibility)
    }

    @Test
    fun savedPageTilesHaveNoSaveButton() {
        // One saved file gives exactly one tile on the saved page.
        File(activity.getGalleryPath(), "s.jpg").writeText("s")
        val fragment = show(activity.getGalleryPath(), gallery = true)
        val grid = fragment.grid(R.id.erv_images).recyclerView
        waitUntil { grid.childCount == 1 }

        assertEquals(View.GONE, grid.getChildAt(0).requireViewById<View>(R.id.ib_save).visibility)
        // The item behind that tile is expected to be flagged as a gallery item.
        assertTrue((fragment.imageAdapter.items[0] as Status).isGalleryItem)
    }

    @Test
    fun tappingATileOpensTheViewerWithTheListAtItsPosition() {
        // With three names c.jpg gets the newest time, so position 1 holds b.jpg.
        val fragment = show(folder("WhatsApp/Media/.Statuses", "c.jpg", "b.jpg", "a.jpg").path)
        val grid = fragment.grid(R.id.erv_images).recyclerView
        waitUntil { grid.childCount == 3 }

        grid.getChildAt(1).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, intent.component!!.className)
        // The viewer receives the tapped position and the whole list as JSON. Gson reads the list
        // back through a TypeToken for List<Status>.
        assertEquals(1, intent.getIntExtra("position_key", -1))
        val list: List<Status> = Gson().fromJson(intent.getStringExtra("status_list_key"), object : TypeToken<List<Status>>() {}.type)
        assertEquals(listOf("c.jpg", "b.jpg", "a.jpg"), list.map { it.displayName })
    }

    @Test
    fun pageMenuMatchesTheMessengerOfTheFolder() {
        // Inflates the fragment's menu into the menu of a throwaway PopupMenu and returns the item
        // ids in order.
        fun menuOf(fragment: StatusFragment) = PopupMenu(activity, null).menu.also {
            fragment.onCreateOptionsMenu(it, activity.menuInflater)
        }.let { menu -> (0 until menu.size()).map { menu.getItem(it).itemId } }

        val whatsApp = show(folder("WhatsApp/Media/.Statuses", "a.jpg").path)
        // The first fragment's menu is read only after it has loaded its one status.
        waitUntil { whatsApp.viewModel!!.getEmptyLiveData().value == false }
        assertTrue(whatsApp.hasOptionsMenu())
        assertEquals(listOf(R.id.action_open_whats_app), menuOf(whatsApp))
        // The menu depends on the folder path: each messenger folder yields its own single open
        // item, and the saved page yields none.
        assertEquals(listOf(R.id.action_open_wa_business), menuOf(show(folder("WhatsApp Business/Media/.Statuses").path)))
        assertEquals(listOf(R.id.action_open_gb_wa), menuOf(show(folder("GBWhatsApp/Media/.Statuses").path)))
        assertEquals(emptyList<Int>(), menuOf(show(activity.getGalleryPath(), gallery = true)))
    }
}
