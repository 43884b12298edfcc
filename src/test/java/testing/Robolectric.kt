package testing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.home.PageRegistry
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.PageInfoModel

/**
 * Runs the main looper, its clock moving on, until [condition] holds: for work that hops through
 * background threads or is posted with a delay.
 */
fun waitUntil(condition: () -> Boolean) {
    // Wall-clock time, not looper time, so a condition that never holds fails the test after ten
    // seconds instead of hanging it.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        // Moving the paused main looper's clock 10 ms at a time also runs tasks posted with a
        // delay, which idling alone would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // Gives background threads time to post their results before the condition is checked
        // again.
        Thread.sleep(5)
    }
}

/** Installs [packageName] with a launcher activity and one that takes [action] for [type], or for https links. */
fun installApp(context: Context, packageName: String, action: String = Intent.ACTION_SEND, type: String? = "*/*") {
    val pm = shadowOf(context.packageManager)
    pm.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; enabled = true }
    })
    val main = ComponentName(packageName, "$packageName.Main")
    pm.addActivityIfNotPresent(main)
    pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    val handler = ComponentName(packageName, "$packageName.Handler")
    pm.addActivityIfNotPresent(handler)
    pm.addIntentFilterForActivity(handler, IntentFilter(action).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        // With no type, the filter takes https links instead of a MIME type.
        if (type != null) addDataType(type) else addDataScheme("https")
    })
}

/**
 * Forgets the view-model factory that AndroidX keeps for the whole process: it holds the
 * Application of the test that made it, and Robolectric gives every test a new one.
 */
fun forgetEarlierApplication() = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
    .apply { isAccessible = true }.set(null, null)

/** Forgets the folders the registry's pages resolved, which belong to an earlier test's storage. */
fun forgetResolvedPaths() = PageRegistry.pages.forEach { page ->
    PageInfoModel::class.java.getDeclaredField("absPath").apply { isAccessible = true }.set(page, null)
}
