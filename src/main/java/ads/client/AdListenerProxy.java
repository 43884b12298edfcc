/*
 * Client-side proxy that sends ad listener calls to a remote binder under a fixed descriptor and
 * version 0.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.bridge.RemoteProxyBase;

/**
 * com.google.android.gms.ads.internal.client.IAdListener
 */
public final class AdListenerProxy extends RemoteProxyBase implements AdListenerInterface {
    public AdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override
    public final void onAdClicked() throws RemoteException {
        // The request carries the int 1 as its only payload and goes out as transaction code 2.
        Parcel data = obtainParcel();
        data.writeInt(1);
        transact(data, 2);
    }
}
