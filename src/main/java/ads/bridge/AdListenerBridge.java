/*
 * Forwards ad load failures from mediation adapters to a listener object held by the bridge, and
 * the mode fixed at construction picks the target. The three main-thread handlers each log the
 * error and send an error parcel. handleLoadError instead writes the parcel into a one-way binder
 * transaction for modes 2 to 4, and for other modes it logs and sends three notifications. The
 * three Object fields hold different things per constructor (listeners, lists, a string, a wrapper
 * or a holder), so each method depends on the contents its mode set up. getOrCreate fills cachedAd
 * lazily under the bridge's lock.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import adevents.AdEventListener;
import adparcel.ErrorParcel;
import adtypes.LoadError;
import mediation.AdAdapter;
import mediation.AdLoadCallback;
import mediation.BannerAdListener;
import mediation.InterstitialAdListener;
import mediation.NativeAdListener;
import preconditions.ThreadChecks;

public final class AdListenerBridge implements BannerAdListener, InterstitialAdListener, NativeAdListener, AdLoadCallback {
    /**
     * Set by the constructors: 6, 5, 0 and 1 by the specific ones, and any value through the
     * four-argument one, which is the only way to reach switch cases 2 to 4.
     */
    public final int mode;

    /**
     * Holds an AdEventListener, a list of NativeImage wrappers, an empty list or any given object,
     * depending on the constructor; it stays null after the single-listener constructor.
     */
    public Object adObject;

    public final Object listener;

    /**
     * Holds a string read from a native ad, an empty list, an AdapterWrapper, or an AdSourceHolder
     * once getOrCreate runs while it is null.
     */
    public Object cachedAd;

    public AdListenerBridge(AdEventListener listener, AdEventListener adObject) {
        this.mode = 6;
        this.listener = listener;
        this.adObject = adObject;
    }

    public final void onFailedToLoad(LoadError adError) {
        // The thread check runs first, so a call off the main thread fails before any logging or
        // notifying; onAdFailed and onLoadFailed below do exactly the same steps.
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.log("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.code + ". ErrorMessage: " + ((String) adError.message) + ". ErrorDomain: " + ((String) adError.domain));
        try {
            ((AdListenerProxy) this.listener).onFailedWithError(adError.toErrorParcel());
        } catch (RemoteException remoteException) {
            // A failed remote call is only logged; nothing is reported back to the adapter.
            AdLog.logException(remoteException);
        }
    }

    public final void onAdFailed(LoadError adError) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.log("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.code + ". ErrorMessage: " + ((String) adError.message) + ". ErrorDomain: " + ((String) adError.domain));
        try {
            ((AdListenerProxy) this.listener).onFailedWithError(adError.toErrorParcel());
        } catch (RemoteException remoteException) {
            AdLog.logException(remoteException);
        }
    }

    public final void onLoadFailed(LoadError adError) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.log("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.code + ". ErrorMessage: " + ((String) adError.message) + ". ErrorDomain: " + ((String) adError.domain));
        try {
            ((AdListenerProxy) this.listener).onFailedWithError(adError.toErrorParcel());
        } catch (RemoteException remoteException) {
            AdLog.logException(remoteException);
        }
    }

    @Override
    public final void handleLoadError(LoadError adError) {
        try {
            // Modes 2, 3 and 4 differ only in the proxy type that listener is cast to; each sends
            // the same parcel as transaction 4 and returns.
            switch (this.mode) {
                case 2: {
                    // Sends the error parcel to the remote callback with transaction code 4
                    BaseBinderProxy proxy = (BannerLoadProxy) this.listener;
                    ErrorParcel errorParcel = adError.toErrorParcel();
                    Parcel parcel = proxy.obtainRequest();
                    ParcelUtils.writeParcelable(parcel, errorParcel);
                    proxy.transactOneWay(parcel, 4);
                    return;
                }
                case 3: {
                    BaseBinderProxy proxy = (InterstitialLoadProxy) this.listener;
                    ErrorParcel errorParcel = adError.toErrorParcel();
                    Parcel parcel = proxy.obtainRequest();
                    ParcelUtils.writeParcelable(parcel, errorParcel);
                    proxy.transactOneWay(parcel, 4);
                    return;
                }
                case 4: {
                    BaseBinderProxy proxy = (RewardedLoadProxy) this.listener;
                    ErrorParcel errorParcel = adError.toErrorParcel();
                    Parcel parcel = proxy.obtainRequest();
                    ParcelUtils.writeParcelable(parcel, errorParcel);
                    proxy.transactOneWay(parcel, 4);
                    return;
                }
                default:
                    // The default path expects adObject to be an AdAdapter and listener an
                    // AdListenerProxy. The three listener calls run in order, and a
                    // RemoteException from any of them skips the rest and lands in the catch
                    // below.
                    String canonicalName = ((AdAdapter) this.adObject).getClass().getCanonicalName();
                    int errorCode = adError.code;
                    Object message = adError.message;
                    AdLog.log(canonicalName + "failed to load mediation ad: ErrorCode = " + errorCode + ". ErrorMessage = " + ((String) message) + ". ErrorDomain = " + ((String) adError.domain));
                    ((AdListenerProxy) this.listener).onFailedWithError(adError.toErrorParcel());
                    ((AdListenerProxy) this.listener).onFailedWithMessage(adError.code, (String) message);
                    ((AdListenerProxy) this.listener).onFailedWithCode(adError.code);
                    return;
            }
        } catch (RemoteException remoteException) {
            // Every RemoteException raised in this method, in any mode, is logged here and not
            // rethrown.
            AdLog.logError("", remoteException);
        }
    }

    /**
     * Mode 5: all three fields start as separate empty ArrayList instances.
     */
    public AdListenerBridge() {
        this.mode = 5;
        this.adObject = new ArrayList();
        this.listener = new ArrayList();
        this.cachedAd = new ArrayList();
    }

    /**
     * Mode 0: makes two transactions with the native ad during construction, and each one recovers
     * from failure independently of the other.
     */
    public AdListenerBridge(NativeAdProxy nativeAd) {
        this.mode = 0;
        Object text;
        this.adObject = new ArrayList();
        this.listener = nativeAd;
        try {
            // Transaction 2 returns a string that becomes cachedAd; on a RemoteException cachedAd
            // becomes the empty string and construction continues. The reply is recycled once
            // read.
            Parcel reply = nativeAd.transactForReply(nativeAd.obtainRequest(), 2);
            String readString = reply.readString();
            reply.recycle();
            text = readString;
        } catch (RemoteException e) {
            AdLog.logError("", e);
            text = "";
        }
        this.cachedAd = text;
        try {
            // Transaction 3 returns a list read with ParcelUtils.classLoader; if it fails,
            // adObject stays the empty list created above.
            Parcel reply = nativeAd.transactForReply(nativeAd.obtainRequest(), 3);
            List readArrayList = reply.readArrayList(ParcelUtils.classLoader);
            reply.recycle();
            for (Object item : readArrayList) {
                NativeAdImage image = null;
                // Items that are not binders are skipped. A binder from the same process yields
                // its local NativeAdImage directly; otherwise a NativeAdImageProxy wraps it.
                // Example: two binders and one string in the list add two NativeImage entries.
                if (item instanceof IBinder) {
                    IBinder binder = (IBinder) item;
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    if (localInterface instanceof NativeAdImage) {
                        image = (NativeAdImage) localInterface;
                    } else {
                        image = new NativeAdImageProxy(binder);
                    }
                }
                if (image != null) {
                    ((List) this.adObject).add(new NativeImage(image));
                }
            }
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
    }

    /**
     * Locks the passed bridge, so concurrent callers on one bridge get the same holder; adSource
     * is used only when the holder is first created and is ignored afterward.
     */
    public static AdSourceHolder getOrCreate(AdListenerBridge adListenerBridge, AdSource adSource) {
        AdSourceHolder holder;
        synchronized (adListenerBridge) {
            // cachedAd must be null or an AdSourceHolder. A bridge whose cachedAd holds a list or
            // a string throws at the cast below.
            if (adListenerBridge.cachedAd == null) {
                adListenerBridge.cachedAd = new AdSourceHolder(adSource);
            }
            holder = (AdSourceHolder) adListenerBridge.cachedAd;
        }
        return holder;
    }

    /**
     * Takes the mode as a parameter and does no range check, so any int is stored.
     */
    public AdListenerBridge(AdapterWrapper cachedAd, IInterface listener, Object adObject, int mode) {
        this.mode = mode;
        this.cachedAd = cachedAd;
        this.listener = listener;
        this.adObject = adObject;
    }

    /**
     * Mode 1: adObject and cachedAd stay null.
     */
    public AdListenerBridge(AdListenerProxy listener) {
        this.mode = 1;
        this.listener = listener;
    }
}
