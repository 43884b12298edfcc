/*
 * One class serving three roles, chosen by the constructor. As a ValueProvider it reads a typed
 * SharedPreferences entry. As a ResultCallback it forwards a result's response over a
 * NativeCallbackProxy. As a one-shot reader it fetches a string and native ad images from a
 * NativeAdProxy. The untyped source and key fields hold different things in each role, and
 * getValue and onResult cast them to the types their own role's constructor stores.
 */
package ads.bridge;

import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import ads.client.AdResponseParcel;
import app.module.SettingsParser;
import callbacks.ResultCallback;
import results.ResultValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PrefValueTask implements ResultCallback, ValueProvider {
    /**
     * Holds a PrefSource, a NativeCallbackProxy, DefaultPrefSource.INSTANCE, or the list of image
     * holders, depending on the constructor used.
     */
    public final Object source;
    /**
     * Holds a PrefKeyBase, a ResultKey, the SettingsParser, or the text read from the ad,
     * depending on the constructor used.
     */
    public final Object key;

    /** ValueProvider — reads a typed pref. */
    public PrefValueTask(PrefSource source, PrefKeyBase key) {
        this.source = source;
        this.key = key;
    }

    /** ResultCallback sink — forwards the result's response to the owner. */
    public PrefValueTask(NativeCallbackProxy owner, ResultKey key) {
        this.source = owner;
        this.key = key;
    }

    /**
     * Pairs the shared DefaultPrefSource with the SettingsParser stored as the key.
     */
    public PrefValueTask(SettingsParser owner) {
        this.key = owner;
        this.source = DefaultPrefSource.INSTANCE;
    }

    /** Reads a string and the native ad images from the given ad. */
    public PrefValueTask(NativeAdProxy owner) {
        List list = new ArrayList();
        // The list is assigned before any binder call, so source is set even if both calls fail.
        this.source = list;
        String text;
        try {
            Parcel data = owner.obtainParcel();
            // Code 2 returns the string. On a RemoteException the error is logged and key becomes
            // the empty string.
            Parcel reply = owner.transactForResult(data, 2);
            String r = reply.readString();
            reply.recycle();
            text = r;
        } catch (RemoteException ex) {
            LogUtil.error("", ex);
            text = "";
        }
        this.key = text;
        try {
            Parcel data = owner.obtainParcel();
            Parcel reply = owner.transactForResult(data, 3);
            // Elements are read with ParcelUtil's class loader. A binder that answers
            // queryLocalInterface with a local NativeAdImage is used directly, any other binder is
            // wrapped in a NativeAdImageProxy, and non-binder elements are skipped.
            List refs = reply.readArrayList(ParcelUtil.classLoader);
            reply.recycle();
            Iterator it = refs.iterator();
            while (it.hasNext()) {
                Object ref = it.next();
                NativeAdImage adapter = null;
                if (ref instanceof IBinder) {
                    IBinder binder = (IBinder) ref;
                    if (binder != null) {
                        IInterface existing = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (existing instanceof NativeAdImage) {
                            adapter = (NativeAdImage) existing;
                        } else {
                            adapter = new NativeAdImageProxy(binder);
                        }
                    }
                }
                // Example: a reply list of two binders and one string yields two
                // NativeAdImageHolder entries, in the same order.
                if (adapter != null) {
                    list.add(new NativeAdImageHolder(adapter));
                }
            }
        } catch (RemoteException ex) {
            // A failed code-3 call is logged, and source stays an empty list.
            LogUtil.error("", ex);
        }
    }

    @Override
    public final Object getValue() {
        PrefSource source = (PrefSource) this.source;
        Object value;
        SharedPreferences prefs = source.prefs;
        PrefKey prefKey = (PrefKey) this.key;
        // type selects the getter: 0 is boolean, 1 int, 2 long, 3 float, and any other value is
        // string. For example, type 2 with default 5L returns getLong(name, 5L).
        int type = prefKey.type;
        String name = prefKey.name;
        Object defaultValue = prefKey.defaultValue;
        switch (type) {
            // For types 0 to 3 the default must be a non-null value of the matching boxed type,
            // since it is cast and then unboxed.
            case 0: value = prefs.getBoolean(name, (Boolean) defaultValue); break;
            case 1: value = prefs.getInt(name, (Integer) defaultValue); break;
            case 2: value = prefs.getLong(name, (Long) defaultValue); break;
            case 3: value = prefs.getFloat(name, (Float) defaultValue); break;
            default: value = prefs.getString(name, (String) defaultValue); break;
        }
        return value;
    }

    @Override
    public final void onResult(ResultValue result) {
        try {
            NativeCallbackProxy owner = (NativeCallbackProxy) this.source;
            AdResponseParcel response = result.getResponse();
            // The response is written as a parcelable and sent as code 3. A RemoteException is
            // logged, not rethrown.
            Parcel data = owner.obtainParcel();
            ParcelUtil.writeParcelable(data, response);
            owner.transact(data, 3);
        } catch (RemoteException ex) {
            LogUtil.error("", ex);
        }
    }
}
