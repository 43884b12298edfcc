/*
 * Server side of ListCallback. Code 1 rebuilds the list with ListItemParcel.CREATOR and hands it
 * to the subclass's sendList; any other code returns false with no reply.
 */
package ads.bridge;

import android.os.Parcel;

import java.util.ArrayList;

public abstract class ListCallbackStub extends RemoteStub implements ListCallback {
    public ListCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        ArrayList list = data.createTypedArrayList(ListItemParcel.CREATOR);
        ParcelUtil.finishRead(data);
        sendList(list);
        reply.writeNoException();
        return true;
    }
}
