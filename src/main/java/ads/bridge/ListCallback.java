/*
 * Binder interface with one call that sends a list to the other side.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ListCallback extends IInterface {
    void sendList(List list) throws RemoteException;
}
