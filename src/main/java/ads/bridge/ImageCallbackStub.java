/*
 * Binder stub that maps transaction codes onto calls on a settable callback field. Codes 1 and 2
 * call A and y with no arguments. Code 3 reads a response parcel and passes its ad error to z.
 * Codes 4 and 5 are only acknowledged.
 */
package ads.bridge;

import android.os.Parcel;
import ads.client.AdResponseParcel;

/** Forwards binder calls to the registered callback. */
public final class ImageCallbackStub extends RemoteStub {
    /**
     * The field is public and may be null or replaced. Each case copies it to a local first, so
     * the null check and the call use the same reference.
     */
    public com.bumptech.glide.e_2 callback;

    public ImageCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                com.bumptech.glide.e_2 cb1 = callback;
                if (cb1 != null) cb1.A();
                reply.writeNoException();
                return true;
            case 2:
                com.bumptech.glide.e_2 cb2 = callback;
                if (cb2 != null) cb2.y();
                reply.writeNoException();
                return true;
            case 3:
                // The response is read and finished even when no callback is set, so the reply is
                // written after the data is consumed.
                AdResponseParcel response3 = (AdResponseParcel) ParcelUtil.readParcelable(data, AdResponseParcel.CREATOR);
                ParcelUtil.finishRead(data);
                com.bumptech.glide.e_2 cb3 = callback;
                if (cb3 != null) cb3.z(response3.toAdError());
                reply.writeNoException();
                return true;
            case 4:
            // Codes 4 and 5 read nothing and just acknowledge the call.
            case 5:
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
