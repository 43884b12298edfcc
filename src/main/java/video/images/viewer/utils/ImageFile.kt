/*
 * Describes one image file. equals, hashCode and toString use only name, so entries with the same
 * name count as equal in sets and maps even when their paths differ.
 */
package video.images.viewer.utils

import android.text.format.DateUtils

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ImageFile(
    var name: String?,
    var path: String?,
    var createdDate: Long?,
    var size: String?,
    var time: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        return other is ImageFile && other.name == name
    }

    /**
     * Relative span such as "5 minutes ago" built from createdDate; it stays null if createdDate
     * is null or formatting throws.
     */
    val date: String?
        get() {
            var date: String? = null
            createdDate?.let {
                runCatching {
                    DateUtils.getRelativeTimeSpanString(
                        it,
                        System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS
                    )?.toString()
                }.getOrNull()?.let {
                    date = it
                }
            }
            return date
        }

    override fun hashCode(): Int {
        return name?.hashCode() ?: 0
    }

    override fun toString(): String {
        return name ?: ""
    }
}
