/*
 * Parcelable ad request holding three ints and a string. They are written as numbered fields
 * inside one header block, which beginHeader opens and finishHeader closes.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;
import creators.SafeCreator;
import parcels.AbstractParcelable;
import safeparcel.ParcelWriter;

/** width + text + height + requestId. */
public final class AdRequestParcel extends AbstractParcelable {
    /**
     * CREATOR passes 13 to SafeCreator, where the sibling parcelables ParcelableBundle and
     * TaggedValue pass 12 and 15.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new SafeCreator(13);
    public final int requestId;
    public final int width;
    public final String text;
    public final int height;

    /**
     * The argument order differs from the write order: text is the last argument but is written as
     * field 2, and requestId is written last, as field 1000.
     */
    public AdRequestParcel(int requestId, int width, int height, String text) {
        this.requestId = requestId;
        this.width = width;
        this.text = text;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader needs, so every field write
        // must sit between the two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Each int field gets a header declaring 4 bytes, the size that the following writeInt
        // writes.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(width);
        ParcelWriter.writeString(parcel, 2, text);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(height);
        ParcelWriter.writeFieldHeader(parcel, 1000, 4);
        parcel.writeInt(requestId);
        ParcelWriter.finishHeader(parcel, start);
    }
}
