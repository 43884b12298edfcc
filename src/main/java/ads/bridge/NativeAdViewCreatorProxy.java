/*
 * Proxy fixed to the native ad view delegate creator descriptor at version 0; it adds no calls to
 * RemoteProxyBase.
 */
package ads.bridge;

import android.os.IBinder;

public final class NativeAdViewCreatorProxy extends RemoteProxyBase implements NativeAdViewDelegateCreator {
    public NativeAdViewCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", 0);
    }
}
