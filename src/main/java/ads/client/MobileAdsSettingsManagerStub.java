/*
 * Settings manager that answers every known binder transaction with default values and keeps no
 * settings. dispatchTransact reads each argument in the order the caller wrote it, then checks
 * through ParcelUtil that nothing is left, and only then writes the no-exception reply and any
 * result. The one piece of state is initializationCallback. setInitializationCallback and
 * transaction 12 both replace it. initialize() does not run the setup itself: it logs a warning
 * and posts an InitializeTask to the main-thread handler. Codes the switch does not handle return
 * false so the base class can deal with them.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Collections;
import java.util.List;

import ads.bridge.AdapterCreator;
import ads.bridge.ListCallback;
import ads.bridge.ListCallbackProxy;
import ads.bridge.LogUtil;
import ads.bridge.MainThread;
import ads.bridge.ParcelUtil;
import ads.bridge.RemoteStub;
import ads.bridge.RequestConfiguration;
import ads.wrapper.ObjectWrapperStub;
import tasks.InitializeTask;

/**
 * Fallback settings manager: reads each incoming call and answers with default values.
 */
public final class MobileAdsSettingsManagerStub extends RemoteStub implements MobileAdsSettingsManagerInterface {
    /**
     * Holds the latest initialization callback, from a direct call or from transaction 12. A new
     * one replaces the old one, and it is set to null when the caller sends a null binder.
     */
    public ListCallback initializationCallback;

    public MobileAdsSettingsManagerStub(String descriptor) {
        super(descriptor);
    }

    /**
     * This setter and the next three keep nothing; each incoming value is dropped.
     */
    @Override
    public final void setConfiguration(RequestConfiguration configuration) {
    }

    @Override
    public final void setInitializationCallback(InitializationCallback callback) {
        initializationCallback = callback;
    }

    @Override
    public final void setAdSize(AdSize adSize) {
    }

    @Override
    public final void setVersionString(String oemWebViewVersion) {
    }

    @Override
    public final void setModule(ObjectWrapperStub module) {
    }

    @Override
    public final void initialize() {
        // The warning is logged before the task is posted, and the caller returns before the task
        // runs on the main thread.
        LogUtil.warn("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        MainThread.handler.post(new InitializeTask(this, 14));
    }

    @Override
    public final List getAdapterStatusList() {
        // Transaction 13 writes this list, so replies always hold a typed list with zero elements.
        return Collections.emptyList();
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel srcParcel, Parcel destParcel) {
        switch (code) {
            // initialize() only posts a task, so the reply is written without waiting for it.
            case 1: {
                initialize();
                destParcel.writeNoException();
                break;
            }

            case 2: {
                // The float is read and discarded so the check that follows can confirm the caller
                // sent exactly this one argument; cases 3, 4, 10, 17 and 18 do the same with a
                // string or an int.
                srcParcel.readFloat();
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 3: {
                srcParcel.readString();
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 4: {
                srcParcel.readInt();
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 5: {
                // The binder is read before the string here; case 6 reads them in the reverse
                // order, and each order must match what the caller wrote.
                ObjectWrapperStub.asInterface(srcParcel.readStrongBinder());
                srcParcel.readString();
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 6: {
                srcParcel.readString();
                ObjectWrapperStub.asInterface(srcParcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 7: {
                // Cases 7 to 9 answer getters: the no-exception status comes first and the fixed
                // value after it, as the reader expects. Case 7 returns 1f and case 8 returns 0.
                destParcel.writeNoException();
                destParcel.writeFloat(1f);
                break;
            }

            case 8: {
                destParcel.writeNoException();
                destParcel.writeInt(0);
                break;
            }

            case 9: {
                destParcel.writeNoException();
                destParcel.writeString("");
                break;
            }

            case 10: {
                srcParcel.readString();
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 11: {
                // Only a local object that already implements the adapter-creator type is
                // accepted; a remote binder or a null binder gives null.
                IBinder binder = srcParcel.readStrongBinder();
                AdapterCreator listener;
                if (binder == null) {
                    listener = null;
                } else {
                    IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    if (iface instanceof AdapterCreator) {
                        listener = (AdapterCreator) iface;
                    } else {
                        listener = null;
                    }
                }

                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 12: {
                // Unlike cases 11 and 16, a remote binder here is wrapped in a ListCallbackProxy
                // rather than dropped, so a callback from another process still gets stored.
                IBinder binder = srcParcel.readStrongBinder();
                ListCallback listener;
                if (binder == null) {
                    listener = null;
                } else {
                    IInterface localInterface = binder
                            .queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (localInterface instanceof ListCallback) {
                        listener = (ListCallback) localInterface;
                    } else {
                        listener = new ListCallbackProxy(binder,
                                "com.google.android.gms.ads.internal.initialization.IInitializationCallback",
                                0);
                    }
                }

                ParcelUtil.enforceNoDataAvail(srcParcel);
                // The field is set only after the leftover-data check, so if that check throws,
                // the old callback stays in place.
                initializationCallback = listener;
                destParcel.writeNoException();
                break;
            }

            case 13: {
                List statusList = getAdapterStatusList();
                destParcel.writeNoException();
                destParcel.writeTypedList(statusList);
                break;
            }

            case 14: {
                // The ad size is decoded through AdSize's creator and then discarded.
                ParcelUtil.readParcelable(srcParcel, AdSize.CREATOR);
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 15: {
                // This code takes no arguments and returns only the no-exception status.
                destParcel.writeNoException();
                break;
            }

            case 16: {
                // Resolved in the same way as case 11: a local inspector-closed listener or null.
                IBinder binder = srcParcel.readStrongBinder();
                AdInspectorClosedListenerStub listener;
                if (binder == null) {
                    listener = null;
                } else {
                    IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (iface instanceof AdInspectorClosedListenerStub) {
                        listener = (AdInspectorClosedListenerStub) iface;
                    } else {
                        listener = null;
                    }
                }

                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 17: {
                srcParcel.readInt();
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            case 18: {
                srcParcel.readString();
                ParcelUtil.enforceNoDataAvail(srcParcel);
                destParcel.writeNoException();
                break;
            }

            default: {
                // Returning false leaves the code unhandled for the caller of this method.
                return false;
            }
        }

        return true;
    }
}
