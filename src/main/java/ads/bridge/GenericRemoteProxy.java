/*
 * Plain RemoteProxyBase with no added interface, built for whatever descriptor and version it is
 * given.
 */
package ads.bridge;

import android.os.IBinder;

public final class GenericRemoteProxy extends RemoteProxyBase {
    public GenericRemoteProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
