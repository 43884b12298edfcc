package statussaver.statusdownloader.downloadstatus.savestatus.utils

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/** One entry of a listed document tree, with what listing and sorting read of it. */
data class DocFileCustom(val doc: DocumentFile?, val uri: Uri?, val name: String?, val lastModified: Long)

/** The entries of a document tree, with the name and time that listing and sorting read. */
fun listDocFiles(tree: DocumentFile, context: Context): ArrayList<DocFileCustom> =
    tree.listFiles().mapTo(ArrayList()) { DocFileCustom(it, it.uri, it.name, it.lastModified()) }
