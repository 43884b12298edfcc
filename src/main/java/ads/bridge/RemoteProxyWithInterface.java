/*
 * RemoteProxyBase that also implements the empty MarkerInterface, so it can be passed where that
 * type is expected.
 */
package ads.bridge;

import android.os.IBinder;

/** RemoteProxy carrying a marker interface descriptor. */
public final class RemoteProxyWithInterface extends RemoteProxyBase implements MarkerInterface {
    public RemoteProxyWithInterface(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
