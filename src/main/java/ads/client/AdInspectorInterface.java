/*
 * Binder interface with one call that hands over an ad inspector callback.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdInspectorInterface extends IInterface {
    void setCallback(AdInspectorCallback callback) throws RemoteException;
}
