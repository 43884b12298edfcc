/*
 * ResultCallback that sends each result's AdResponseParcel to an OwnerProxy as transaction code 3.
 * A RemoteException is logged rather than rethrown.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.RemoteException;
import ads.client.AdResponseParcel;
import callbacks.ResultCallback;
import results.ResultValue;

/** Forwards the result's response parcel to the owner proxy. */
public final class ResultDispatcher implements ResultCallback {
    /**
     * Picks a branch in onResult, but both branches send the same code-3 transaction, so every
     * value behaves the same.
     */
    public final int resultCode;
    public final OwnerProxy owner;

    public ResultDispatcher(OwnerProxy owner, int code) {
        this.resultCode = code;
        this.owner = owner;
    }

    @Override
    public final void onResult(ResultValue result) {
        try {
            switch (resultCode) {
                case 0:
                    AdResponseParcel response0 = result.getResponse();
                    // The response goes into a fresh parcel obtained from the owner, through
                    // ParcelUtil.writeParcelable, before transact sends it.
                    Parcel data0 = owner.obtainParcel();
                    ParcelUtil.writeParcelable(data0, response0);
                    owner.transact(data0, 3);
                    break;
                default:
                    AdResponseParcel responseA = result.getResponse();
                    Parcel dataA = owner.obtainParcel();
                    ParcelUtil.writeParcelable(dataA, responseA);
                    owner.transact(dataA, 3);
                    break;
            }
        } catch (RemoteException rex) {
            LogUtil.error("", rex);
        }
    }
}
