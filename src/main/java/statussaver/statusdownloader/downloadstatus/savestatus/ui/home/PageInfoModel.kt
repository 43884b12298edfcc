/*
 * Describes one home page and works out which folder it reads statuses from. getPathUpdated
 * chooses by storage mode. On legacy storage it prefers the old relative path when that folder
 * exists and is non-empty, else the new one. On scoped storage it resolves newPath inside the
 * granted document tree and returns its URI. Gallery pages get the gallery path. Non-gallery
 * results are cached in absPath. getPath is an uncached, file-path-only variant with the same
 * old-then-new preference.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.home

import android.content.Context
import androidx.annotation.Keep
import androidx.documentfile.provider.DocumentFile
import java.io.File
import statussaver.statusdownloader.downloadstatus.savestatus.utils.getExternalStorageRoot
import statussaver.statusdownloader.downloadstatus.savestatus.utils.isLegacyStorage
import statussaver.statusdownloader.downloadstatus.savestatus.utils.isScopedStorage
import storage.getGalleryPath
import storage.getTreeDocumentFile
import documents.findDocumentFile
import documents.toFile
import filecompat.DocumentCompat

@Keep
data class PageInfoModel(
    var pageID: Int,
    val title: Int,
    private var path: String?,
    private var newPath: String?,
    var isGallery: Boolean = false,
    var isSettings: Boolean = false,
    var isDefault: Boolean = false, var icon: Int? = null


) {
    /**
     * Last result of getPathUpdated, reused only for non-gallery pages and only when non-null, so
     * a null result is recomputed on the next call.
     */
    private var absPath: String? = null

    private var exists: Boolean? = null


    fun getPathUpdated(context: Context): String? {
        return (if (!this.isGallery && absPath != null) absPath else
            if (isLegacyStorage() && !this.isGallery) {
                path?.let {
                    (context.getExternalStorageRoot() + it).takeIf { s ->
                        File(s).run { exists() && listFiles().isNullOrEmpty().not() }
                    }
                }.let {
                    it ?: newPath?.let {
                        context.getExternalStorageRoot() + it
                    }
                }
            } else {
                if (isScopedStorage() && !isGallery) {
                    newPath?.let { s ->

                        var file: DocumentFile?
                        val end = s.replace(
                            "Android/media",
                            ""
                        )
                        val treePath = context.getTreeDocumentFile()

                        // Resolve the folder directly first, then search inside the granted tree
                        file = DocumentCompat.fromFile(
                            context,
                            File(
                                treePath?.toFile(
                                    context
                                ), end
                            ), 1, true, true
                        )

                        if (file == null)
                            file = treePath?.findDocumentFile(
                                context,
                                end
                            )
                        // A match is accepted only if its File form exists; otherwise null is
                        // returned and cached, so the next call resolves again.
                        file?.takeIf { it.toFile(context)?.exists() == true }?.uri?.toString()
                    }
                } else {
                    if (isGallery) context.getGalleryPath() else null
                }
            }).apply { absPath = this }

    }

    fun getPath(context: Context): String? {
        var newPath: String? = null
        path?.let {
            newPath = context.getExternalStorageRoot() + it
            newPath?.let {
                // An old folder that is missing or empty, including one whose listFiles returns
                // null, is dropped so the new path or gallery path is used.
                if (File(it).let {
                        it.exists().not() || it.listFiles().isNullOrEmpty()
                    })
                    newPath = null
            }
            newPath?.let { return it }

        }
        newPath = this.newPath?.let {
            context.getExternalStorageRoot() + it
        } ?: (if (isGallery) context.getGalleryPath() else null)
        return newPath
    }
}
