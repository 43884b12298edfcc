/*
 * Proxy for the native callback descriptor at version 0. PrefValueTask sends a code-3 transaction
 * carrying a response parcel through it.
 */
package ads.bridge;

import android.os.IBinder;

public final class NativeCallbackProxy extends RemoteProxyBase {
    public NativeCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 0);
    }
}
