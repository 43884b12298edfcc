/*
 * Stub registered under the app event listener descriptor that holds the listener passed in; no
 * transaction handling is defined here.
 */
package ads.bridge;

import ads.client.AbstractStub;

public final class AppEventListenerStub extends AbstractStub {
    public final com.google.ads.mediation.b_2 listener;

    public AppEventListenerStub(com.google.ads.mediation.b_2 listener) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = listener;
    }
}
