/*
 * Holds one status file's path, media type, display name and two mutable flags, and its identity
 * comes from the path alone.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Status(
    val path: String,
    val type: StatusType,
    val displayName: String,
    var isGalleryItem: Boolean = false,
    var isSaved: Boolean = false
) : Serializable {

    // Statuses are identified by their file path only
    override fun equals(other: Any?): Boolean {
        return other is Status && path == other.path
    }

    /**
     * Matches equals, so hash sets and maps treat two statuses with the same path as one entry,
     * whatever their flags.
     */
    override fun hashCode(): Int {
        return path.hashCode()
    }
}
