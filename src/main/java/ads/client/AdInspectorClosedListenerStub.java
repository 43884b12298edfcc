/*
 * Abstract base for local listener objects; the constructor hands the base a null remote, null
 * descriptor and version 0.
 */
package ads.client;

import ads.bridge.RemoteProxyBase;

/**
 * com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener
 */
public abstract class AdInspectorClosedListenerStub extends RemoteProxyBase {
    protected AdInspectorClosedListenerStub() {
        super(null, null, 0);
    }
}
