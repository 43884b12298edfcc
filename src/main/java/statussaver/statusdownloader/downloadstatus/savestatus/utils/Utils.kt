package statussaver.statusdownloader.downloadstatus.savestatus.utils

import android.content.Context
import android.os.Build
import java.io.File

/** From Android 10 the status folders are reached through the granted document tree. */
fun isScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/** Before Android 10 statuses are plain files, listed and copied through the file API. */
fun isLegacyStorage() = !isScopedStorage()

/** Before Android 7 a status is shared by its own Uri rather than through the FileProvider. */
fun usesUriShare() = Build.VERSION.SDK_INT < Build.VERSION_CODES.N

/** The file a status path names, or null for a path that is no file, such as a document Uri. */
fun resolveFile(context: Context, path: String): File? = File(path).takeIf { it.isFile }
