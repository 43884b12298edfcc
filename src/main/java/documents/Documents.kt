package documents

import android.content.Context
import android.os.Environment
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import java.io.File

/** The document at [path] under this tree, found folder by folder, or null. */
fun DocumentFile.findDocumentFile(context: Context, path: String): DocumentFile? =
    path.split('/').filter { it.isNotEmpty() }.fold(this as DocumentFile?) { folder, name -> folder?.findFile(name) }

/** The file of a document on primary external storage, whose id is "primary:" and its path. */
fun DocumentFile.toFile(context: Context): File? {
    // getDocumentId throws for a uri that is not a document uri, and that case counts as no file.
    val id = runCatching { DocumentsContract.getDocumentId(uri) }.getOrNull() ?: return null
    // For example, id "primary:Pictures/a.jpg" maps to Pictures/a.jpg under external storage. Ids
    // of any other volume give null.
    return if (id.startsWith("primary:")) File(Environment.getExternalStorageDirectory(), id.removePrefix("primary:")) else null
}
