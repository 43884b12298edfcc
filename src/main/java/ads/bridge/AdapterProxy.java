/*
 * Proxy that types a RemoteProxyBase as an AdapterInterface without adding any calls of its own.
 */
package ads.bridge;

import android.os.IBinder;

public final class AdapterProxy extends RemoteProxyBase implements AdapterInterface {
    public AdapterProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
