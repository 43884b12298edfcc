/*
 * Proxy for the rewarded callback descriptor at version 0, with no calls beyond RemoteProxyBase.
 */
package ads.bridge;

import android.os.IBinder;

public final class RewardedCallbackProxy extends RemoteProxyBase {
    public RewardedCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 0);
    }
}
