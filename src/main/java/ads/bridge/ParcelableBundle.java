/*
 * Parcelable pairing a string key with a Bundle, written as field 1 (the key) and field 2 (the
 * bundle) inside one header block.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import creators.SafeCreator;
import parcels.AbstractParcelable;
import safeparcel.ParcelWriter;

/** Named bundle. */
public final class ParcelableBundle extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new SafeCreator(12);
    public final Bundle bundle;
    public final String key;

    /**
     * The constructor takes the bundle first, but the key is written first, as field 1.
     */
    public ParcelableBundle(Bundle bundle, String key) {
        this.key = key;
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader uses to close the block, so
        // both calls must wrap all the field writes.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, key);
        ParcelWriter.writeBundle(parcel, 2, bundle);
        ParcelWriter.finishHeader(parcel, start);
    }
}
