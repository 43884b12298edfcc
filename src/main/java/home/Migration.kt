package home

import android.content.Context
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt
import statussaver.statusdownloader.downloadstatus.savestatus.utils.PrefsManager

/**
 * Copies the statuses saved under the old folder [path] (its ".mp4" and ".jpg" files) into the
 * gallery folder [newPath], collecting each copy's result in [listOfGood], and marks the migration
 * done ("data_migrated") once every copy has reported success. Nothing happens when the old folder
 * has none of them or the gallery folder is missing.
 */
suspend fun migrateFiles(path: String, newPath: String, listOfGood: ArrayList<Any>, context: Context) {
    val target = File(newPath)
    val files = File(path).listFiles()?.filter { it.extension == "mp4" || it.extension == "jpg" }.orEmpty()
    // An unreadable old folder makes listFiles return null, and that is treated as empty.
    if (files.isEmpty() || !target.exists()) return
    for (file in files) {
        // Each copy is awaited before the next one starts, so the copies run one at a time.
        listOfGood += suspendCoroutine<Boolean> { copied ->
            FileUtilsKt.copyFile(context, file, target, false) { copied.resume(it as Boolean) }
        }
    }
    // listOfGood may already hold entries from the caller, and any entry that is not true keeps
    // the flag unset.
    if (listOfGood.all { it == true }) PrefsManager.get(context).setBoolean("data_migrated", true)
}
