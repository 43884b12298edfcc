/*
 * Runs the app end to end on a 360 by 640 dp xhdpi screen with native graphics, so drawing yields
 * real pixels for the screenshots. The sample statuses are written as plain files and then exposed
 * through FolderDocumentsProvider as a tree URI. That URI is returned as the result of whatever
 * activity the splash screen started for a result. The home screen is built from the intent the
 * splash recorded. Its screenshot is taken only once the thumbnails counter finds three drawn
 * images.
 */
package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity
import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity
import testing.FolderDocumentsProvider
import testing.waitUntil

/**
 * Starts the app in its host, as the README says: `mvn -q test -Dtest=StartApp
 * -Dsurefire.failIfNoSpecifiedTests=false`. It puts sample statuses where the messenger keeps
 * them, launches the app through the manifest's launcher, gives the folder the app asks for,
 * taps Start on the terms screen, follows it to the home screen and saves a screenshot of each
 * screen in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // Three solid-colour 480 by 800 JPEGs, named status0 to status2, give the home screen
        // exactly three thumbnails to wait for.
        val statuses = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").apply { mkdirs() }
        listOf(Color.rgb(230, 120, 40), Color.rgb(40, 140, 220), Color.rgb(90, 180, 90)).forEachIndexed { i, color ->
            val picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            File(statuses, "status$i.jpg").outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The tree is installed at Android/media, an ancestor of the status folder, so the
        // statuses lie inside the granted tree.
        val tree = FolderDocumentsProvider.install("Android/media")

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        screenshot(splash, "splash")
        // Takes the request the splash screen started and answers it with RESULT_OK and the tree
        // URI as its data, as a folder picker would.
        val ask = shadowOf(splash).nextStartedActivityForResult
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_OK, Intent().setData(tree))
        splash.findViewById<View>(R.id.btn_start).performClick()

        // The home screen is built from the intent the splash screen started after Start, not from
        // a fresh intent.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Thumbnails load asynchronously, so the screenshot waits until all three image views hold
        // a drawable.
        waitUntil { thumbnails(home.window.decorView) == 3 }
        screenshot(home, "home")
    }

    /**
     * Walks the view tree depth first and counts views with id image_view that hold a drawable.
     * Any other view adds zero unless it is a group holding such views.
     */
    private fun thumbnails(view: View): Int = when {
        view.id == R.id.image_view -> if ((view as ImageView).drawable != null) 1 else 0
        view is ViewGroup -> (0 until view.childCount).sumOf { thumbnails(view.getChildAt(it)) }
        else -> 0
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The whole window, toolbar included, is drawn into an ARGB bitmap the size of the decor
        // view.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory and made absolute, so the printed path can
        // be opened directly. Parent folders are created as needed.
        val file = File("target/screens/$name.png").absoluteFile.apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName}: $file")
    }
}
