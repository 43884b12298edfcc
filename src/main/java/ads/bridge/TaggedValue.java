/*
 * Parcelable holding a string tag and an int value, with value-based equality. It is written as
 * fields 2 and 3 inside one header block.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;
import creators.SafeCreator;
import objects.ObjectUtils;
import parcels.AbstractParcelable;
import safeparcel.ParcelWriter;

import java.util.Arrays;

/** tag + int value. */
public final class TaggedValue extends AbstractParcelable {
    /**
     * CREATOR passes 15 to SafeCreator, where ParcelableBundle and AdRequestParcel pass 12 and 13.
     */
    public static final Parcelable.Creator<TaggedValue> CREATOR = new SafeCreator(15);
    public final String tag;
    public final int value;

    public TaggedValue(String tag, int value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && (o instanceof TaggedValue)) {
            TaggedValue other = (TaggedValue) o;
            // The int is boxed for ObjectUtils.equal, so two instances are equal when the tags
            // match and the ints are equal; for example, ("a", 3) equals ("a", 3) but not ("a",
            // 4).
            if (ObjectUtils.equal(tag, other.tag) && ObjectUtils.equal(value, other.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances get equal hash
        // codes.
        return Arrays.hashCode(new Object[]{tag, value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Field numbering starts at 2; no field 1 is written.
        ParcelWriter.writeString(parcel, 2, tag);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(value);
        ParcelWriter.finishHeader(parcel, start);
    }
}
