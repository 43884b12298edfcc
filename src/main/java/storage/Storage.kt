package storage

import android.content.Context
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import java.io.File
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt
import statussaver.statusdownloader.downloadstatus.savestatus.utils.isScopedStorage

/**
 * The folder that saved statuses go to and the Saved tab lists, made if missing: the old
 * default_path under the storage root before scoped storage, and the same name under Pictures
 * from then on.
 */
fun Context.getGalleryPath(): String {
    // The parts are joined with no separator added, so the root is taken to end with one. For
    // example, root + "Pictures/" + default_path on scoped storage.
    val pictures = if (isScopedStorage()) Environment.DIRECTORY_PICTURES + File.separator else ""
    return File(FileUtilsKt.getExternalStorageRoot(this) + pictures + getString(R.string.default_path))
        .apply { mkdirs() }.absolutePath
}

/** The document tree the user granted the app, the way to the status folders on scoped storage. */
fun Context.getTreeDocumentFile(): DocumentFile? = contentResolver.persistedUriPermissions
    .firstOrNull { it.isReadPermission }?.uri?.let { DocumentFile.fromTreeUri(this, it) }
