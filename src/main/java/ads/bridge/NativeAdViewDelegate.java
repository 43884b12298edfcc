/*
 * Calls a client makes on a native ad view delegate across binder, passing views and listeners as
 * module objects. getAdAsset is the only call that returns a value. NativeAdViewDelegateProxy
 * sends each call as a numbered transaction.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;
import modules.ModuleInterface;
import modules.ModuleStub;

public interface NativeAdViewDelegate extends IInterface {
    void setAdViewVisibility(ModuleStub view, int visibility) throws RemoteException;

    void setAdClickUrl(ModuleStub view, String url) throws RemoteException;

    void setAdListener(ModuleInterface listener) throws RemoteException;

    void destroy() throws RemoteException;

    void recordImpression(ModuleStub view) throws RemoteException;

    ModuleInterface getAdAsset(String name) throws RemoteException;

    void setOverlayView(ModuleStub view) throws RemoteException;

    void attachView(ModuleStub view) throws RemoteException;
}
