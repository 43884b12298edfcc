package filecompat

import android.content.Context
import android.os.Environment
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import java.io.File
import storage.getTreeDocumentFile

/** Documents for files, through the tree the user granted. */
object DocumentCompat {
    /**
     * The document of [file] in the granted tree, when the tree holds it and it exists. Only tree
     * documents are given, so [type], [requiresWriteAccess] and [considerRawFile] add nothing.
     */
    @JvmStatic
    fun fromFile(context: Context, file: File, type: Int, requiresWriteAccess: Boolean, considerRawFile: Boolean): DocumentFile? {
        val tree = context.getTreeDocumentFile() ?: return null
        val root = Environment.getExternalStorageDirectory().absolutePath
        // A file outside primary external storage has no id in this tree.
        if (!file.absolutePath.startsWith(root)) return null
        // With root /storage/emulated/0, the file /storage/emulated/0/Pictures/a.jpg gives id
        // "primary:Pictures/a.jpg".
        val id = "primary:" + file.absolutePath.removePrefix(root).trimStart('/')
        val uri = DocumentsContract.buildDocumentUriUsingTree(tree.uri, id)
        // A uri built from an id can name a document that is not there, hence the existence check.
        return DocumentFile.fromTreeUri(context, uri)?.takeIf { it.exists() }
    }
}
