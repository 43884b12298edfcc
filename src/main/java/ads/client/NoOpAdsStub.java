/*
 * Native ad view delegate that accepts every call and does nothing. getAdAsset answers with null
 * for any asset name, so callers must allow for a missing asset. The class holds no state, so
 * every call leaves it unchanged.
 */
package ads.client;

import ads.bridge.NativeAdViewDelegateStub;
import ads.wrapper.ObjectWrapperInterface;
import ads.wrapper.ObjectWrapperStub;

/**
 * Delegate whose methods all do nothing.
 */
public final class NoOpAdsStub extends NativeAdViewDelegateStub {
    public NoOpAdsStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final synchronized void attachView(ObjectWrapperStub view) {
    }

    @Override
    public final void setAdClickUrl(ObjectWrapperStub view, String clickUrl) {
    }

    @Override
    public final void setAdListener(ObjectWrapperInterface listener) {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void recordImpression(ObjectWrapperStub view) {
    }

    @Override
    public final ObjectWrapperInterface getAdAsset(String assetName) {
        // Null for every name, including names of assets that would normally exist.
        return null;
    }

    @Override
    public final void setOverlayView(ObjectWrapperStub view) {
    }

    @Override
    public final void setAdViewVisibility(ObjectWrapperStub view, int visibility) {
    }
}
