/*
 * Client side of NativeAdViewDelegate. Each method fills a fresh parcel from obtainParcel with its
 * arguments and sends it under a fixed code. One-way calls use transact, while getAdAsset uses
 * transactForResult and reads a binder back. The write order must match the read order in
 * NativeAdViewDelegateStub.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import modules.ModuleInterface;
import modules.ModuleStub;

/**
 * Each method sends one fixed transaction code that NativeAdViewDelegateStub switches on; code 8
 * has no method here.
 */
public final class NativeAdViewDelegateProxy extends RemoteProxyBase implements NativeAdViewDelegate {
    public NativeAdViewDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 0);
    }

    @Override
    public final void setAdViewVisibility(ModuleStub view, int visibility) throws RemoteException {
        Parcel data = obtainParcel();
        // Code 5 writes the view binder first and then the visibility int, the order the stub
        // reads them.
        ParcelUtil.writeStrongInterface(data, view);
        data.writeInt(visibility);
        transact(data, 5);
    }

    @Override
    public final void setAdClickUrl(ModuleStub view, String url) throws RemoteException {
        Parcel data = obtainParcel();
        // Code 1 writes the url before the view, the reverse of the other calls that take a view,
        // because the stub reads a string and then a binder.
        data.writeString(url);
        ParcelUtil.writeStrongInterface(data, view);
        transact(data, 1);
    }

    @Override
    public final void setAdListener(ModuleInterface listener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, listener);
        transact(data, 3);
    }

    @Override
    public final void destroy() throws RemoteException {
        Parcel data = obtainParcel();
        // Code 4 carries no arguments.
        transact(data, 4);
    }

    @Override
    public final void recordImpression(ModuleStub view) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, view);
        transact(data, 7);
    }

    @Override
    public final ModuleInterface getAdAsset(String name) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(name);
        // Code 2 is the only call that waits for a reply. The returned binder is turned into a
        // ModuleInterface by ModuleStub.asInterface.
        Parcel reply = transactForResult(data, 2);
        ModuleInterface asset = ModuleStub.asInterface(reply.readStrongBinder());
        // The binder must be read before recycle, because recycling returns the reply parcel to
        // the pool.
        reply.recycle();
        return asset;
    }

    @Override
    public final void setOverlayView(ModuleStub view) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, view);
        // Code 6 sends only the view.
        transact(data, 6);
    }

    @Override
    public final void attachView(ModuleStub view) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, view);
        // Code 9 sends only the view.
        transact(data, 9);
    }
}
