/*
 * Client-side proxy for the ad inspector interface that turns each call into a binder transaction
 * on the remote object held by the base class.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.bridge.ParcelUtil;
import ads.bridge.RemoteProxyBase;

public final class AdInspectorProxy extends RemoteProxyBase implements AdInspectorInterface {
    /**
     * The descriptor and version pass to the base unchanged.
     */
    public AdInspectorProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor, version);
    }

    @Override
    public final void setCallback(AdInspectorCallback callback) throws RemoteException {
        // The callback goes in as a parcelable and is sent as transaction code 1.
        Parcel data = obtainParcel();
        ParcelUtil.writeParcelable(data, callback);
        transact(data, 1);
    }
}
