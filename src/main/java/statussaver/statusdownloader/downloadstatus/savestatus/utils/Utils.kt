package statussaver.statusdownloader.downloadstatus.savestatus.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.directchat.BackClickListener
import app.directchat.PermissionClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import logging.DebugLogger
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity
import storage.getGalleryPath

/** From Android 10 the status folders are reached through the granted document tree. */
fun isScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/** Before Android 10 statuses are plain files, listed and copied through the file API. */
fun isLegacyStorage() = !isScopedStorage()

/** Before Android 7 a status is shared by its own Uri rather than through the FileProvider. */
fun usesUriShare() = Build.VERSION.SDK_INT < Build.VERSION_CODES.N

/** The file a status path names, or null for a path that is no file, such as a document Uri. */
fun resolveFile(context: Context, path: String): File? = File(path).takeIf { it.isFile }

/** Logs an analytics event, its parameters numbered from param0. */
fun Context.analytics(event: String, vararg params: String) {
    FirebaseAnalytics.getInstance(this).logEvent(event, Bundle().apply {
        // Values are keyed by position. For example, analytics("x", "a", "b") sends param0=a and
        // param1=b.
        params.forEachIndexed { index, value -> putString("param$index", value) }
    })
}

/** The remote-config switch [key]: its fetched value, or the in-app default. */
fun isEnabled(key: String) = FirebaseRemoteConfig.getInstance().getBoolean(key)

/** Makes [toolbar] the action bar; with [showBack] its navigation arrow goes back. */
fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, showBack: Boolean) {
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    toolbar.setNavigationOnClickListener(BackClickListener(activity, 0))
}

/** Opens [packageName], or its store page when it is not installed. */
private fun Context.openApp(packageName: String) {
    // A null launch intent, as for an app that is not installed, falls back to the store link.
    val intent = packageManager.getLaunchIntentForPackage(packageName)
        ?: Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_install_link, packageName)))
    // NEW_TASK lets a non-activity context start it. runCatching drops the failure when nothing
    // can handle the intent.
    runCatching { startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

fun openWhatsApp(context: Context) = context.openApp("com.whatsapp")

fun openWaBusiness(context: Context) = context.openApp("com.whatsapp.w4b")

fun openGbWa(context: Context) = context.openApp("com.gbwhatsapp")

/** Shows how to use the app: where statuses come from and how to save them. */
fun showHelpDialog(activity: Activity) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.how_to_use)
        .setMessage(R.string.how_to_use_steps)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Opens [url] in any app that opens links. */
fun openLink(context: Context, url: String) {
    // Without NEW_TASK, a non-activity context could not start this. A missing handler is
    // swallowed by runCatching.
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

/** Shares [text] as plain text through the chooser. */
fun shareText(context: Context, text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The share sheet lets the user pick the app. NEW_TASK allows a non-activity context.
    context.startActivity(Intent.createChooser(send, context.getText(R.string.share_with)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.getExternalStorageRoot(): String = FileUtilsKt.getExternalStorageRoot(this)

/** Whether every one of [permissions] is granted. */
fun hasPermissions(context: Context, vararg permissions: String) =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/** Whether the notifier service is running. */
@Suppress("DEPRECATION")
fun isServiceRunning(context: Context) = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
    .getRunningServices(Int.MAX_VALUE).any { it.service.className == NotifyMediaService::class.java.name }

fun Any?.logD() = DebugLogger.log(this)

/** Saves the new status file at [path] into the saved folder, as the notifier's auto-save does. */
fun autoSaveStatus(context: Context, path: String) =
    FileUtilsKt.copyFile(context, File(path), File(context.getGalleryPath()), false, null)

/** Opens the link held by the string resource [urlRes]. */
fun openUrl(context: Context, urlRes: Int) = openLink(context, context.getString(urlRes))

/** Opens the home screen. */
fun openMainActivity(activity: Activity) = activity.startActivity(Intent(activity, HomeActivity::class.java))

/**
 * Explains that the app needs storage access; its button asks again, or opens the app's settings
 * once the permissions were asked for and are no longer to be explained.
 */
fun showPermissionDialog(activity: Activity, cancelable: Boolean) {
    // The flag is read once, so the button acts on its value from when the dialog opened.
    val asked = PrefsManager.get(activity).prefs.getBoolean("permission_asked", false)
    val dialog = AlertDialog.Builder(activity)
        .setMessage(R.string.storage_permission_message)
        .setPositiveButton(R.string.allow, null)
        .setCancelable(cancelable)
        .show()
    // getButton returns null until the dialog is shown, so the listener is set after show(). A
    // listener set on the button itself keeps the dialog from closing on its own when tapped.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(PermissionClickListener(dialog, asked, activity))
}
