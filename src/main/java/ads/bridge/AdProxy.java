/*
 * Binder proxy for an app-open ad, built by AppOpenLoadCallbackStub; it adds nothing to
 * RemoteProxyBase.
 */
package ads.bridge;

import android.os.IBinder;

public final class AdProxy extends RemoteProxyBase {
    public AdProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
