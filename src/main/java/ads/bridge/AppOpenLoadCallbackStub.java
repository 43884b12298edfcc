/*
 * Receives app-open ad load results over binder and forwards them to an AppOpenLoadCallback.
 * dispatchTransact reads each code's arguments, calls finishRead, and then notifies the callback
 * if one is set. Unknown codes return false and write no reply.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import ads.client.AdResponseParcel;
import appopen.AppOpenLoadCallback;

public final class AppOpenLoadCallbackStub extends RemoteStub implements AppOpenLoadCallbackInterface {
    public final AppOpenLoadCallback callback;

    public AppOpenLoadCallbackStub(AppOpenLoadCallback callback, String descriptor) {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                // A null binder yields a null ad. Otherwise an AdProxy already living in this
                // process is reused, and any other binder is wrapped in a new AdProxy with version
                // 0.
                IBinder binder = data.readStrongBinder();
                AdProxy ad;
                if (binder == null) {
                    ad = null;
                } else {
                    IInterface existing = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                    ad = existing instanceof AdProxy ? (AdProxy) existing
                            : new AdProxy(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd", 0);
                }
                ParcelUtil.finishRead(data);
                // With a null callback the data is still read and a normal reply is still sent.
                if (callback != null) callback.onAdLoaded(new AppOpenAd(ad));
                break;
            case 2:
                // Code 2 consumes its int argument but notifies no one.
                data.readInt();
                ParcelUtil.finishRead(data);
                break;
            case 3:
                // The error arrives as an AdResponseParcel and is converted with toLoadAdError
                // before the callback sees it.
                AdResponseParcel error = (AdResponseParcel) ParcelUtil.readParcelable(data, AdResponseParcel.CREATOR);
                ParcelUtil.finishRead(data);
                if (callback != null) callback.onAdLoadFailed(error.toLoadAdError());
                break;
            default:
                return false;
        }
        // Only the handled codes reach this line, so a no-exception reply is written exactly when
        // true is returned.
        reply.writeNoException();
        return true;
    }
}
