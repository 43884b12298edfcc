/*
 * Binder interface for ad listeners, with one call reporting an ad click.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * com.google.android.gms.ads.internal.client.IAdListener
 */
public interface AdListenerInterface extends IInterface {
    void onAdClicked() throws RemoteException;
}
