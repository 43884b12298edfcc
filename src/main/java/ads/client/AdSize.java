/*
 * Parcelable width and height pair, built from plain ints or copied from an ad dimensions object,
 * that serialises itself as a two-field object.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import adformat.AdDimensions;
import creators.ParcelCreator;
import parcelio.ParcelWriter;
import safeparcel.SafeParcelBase;

public final class AdSize extends SafeParcelBase {
    public static final Parcelable.Creator<AdSize> CREATOR = new ParcelCreator(22);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public AdSize(AdDimensions size) {
        this.width = size.width;
        this.height = size.height;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The object header is opened first and closed last, so the reader can tell where the two
        // fields end.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        // Field 1 is the width and field 2 the height; each header passes 4, matching the one int
        // written after it.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.width);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.height);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
