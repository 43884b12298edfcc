package ads.client;

import android.os.IInterface;

/**
 * com.google.android.gms.ads.internal.client.IOnPaidEventListener
 */
public interface PaidEventListenerInterface extends IInterface {
}
