/*
 * Local receiver for paid-event transactions. Code 1 decodes a PaidEvent, checks that no data is
 * left and drops the event. Code 2 replies with the int 1. Any other code returns false.
 */
package ads.client;

import android.os.Parcel;

import ads.bridge.ParcelUtil;
import ads.bridge.RemoteStub;

/**
 * com.google.android.gms.ads.internal.client.IOnPaidEventListener
 */
public final class PaidEventListenerStub extends RemoteStub implements PaidEventListenerInterface {
    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel srcParcel, Parcel destParcel) {
        switch (code) {
            case 1: {
                // Reading the event through its creator consumes the parcel so that the check for
                // leftover data can pass.
                ParcelUtil.readParcelable(srcParcel, PaidEvent.CREATOR);
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }
            case 2: {
                destParcel.writeNoException();
                destParcel.writeInt(1);
                break;
            }
            default: {
                return false;
            }
        }

        return true;
    }
}
