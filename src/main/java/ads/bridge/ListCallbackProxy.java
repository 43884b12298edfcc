/*
 * Client side of ListCallback. sendList writes the list as a typed list and sends it as code 1,
 * and ListCallbackStub rebuilds it with ListItemParcel.CREATOR.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class ListCallbackProxy extends RemoteProxyBase implements ListCallback {
    public ListCallbackProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }

    @Override
    public final void sendList(List list) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeTypedList(list);
        transact(data, 1);
    }
}
