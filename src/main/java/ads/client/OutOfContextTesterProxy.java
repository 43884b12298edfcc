/*
 * Remote proxy that only binds a remote object to its fixed descriptor at version 0 and defines no
 * calls.
 */
package ads.client;

import android.os.IBinder;

import ads.bridge.RemoteProxyBase;

/**
 * com.google.android.gms.ads.internal.client.IOutOfContextTester
 */
public final class OutOfContextTesterProxy extends RemoteProxyBase {
    public OutOfContextTesterProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 0);
    }
}
