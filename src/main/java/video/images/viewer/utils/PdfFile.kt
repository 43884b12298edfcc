/*
 * Describes a PDF entry by name, path, creation time and size; equality, hashing and toString all
 * use only the non-null name.
 */
package video.images.viewer.utils

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class PdfFile(
    var name: String, var path: String,
    var createdDate: Long?,
    var size: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        return other is PdfFile && other.name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }

}
