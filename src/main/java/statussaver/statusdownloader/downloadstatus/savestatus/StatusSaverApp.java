package statussaver.statusdownloader.downloadstatus.savestatus;

import android.app.Application;
import android.util.Log;

import appinit.AppLazyActions;
import appinit.DefaultFactory;

import callbacks.ConfigCallback;

import checks.NullChecks;

import collections.MapUtils;

import com.google.gson.internal.e_2;

import configstore.ConfigContainer;
import configstore.ConfigContainerBuilder;
import configstore.ConfigFlags;

import core.Failure;
import core.LazyValue;
import core.NamedValue;

import executors.DirectExecutor;

import helpers.ContextFileHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import remoteconfig.RemoteConfigClient;

import status.StatusLoader;

import results.CrashReporter;

import settings.FetchSettings;

import storage.AppStorage;

import tasks.RemoteConfigAction;

/**
 * Repository and remote config are set up in onCreate, so getDataRepo must not be called before
 * that finishes.
 */
public final class StatusSaverApp extends Application {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final LazyValue repoLazy = new LazyValue(DefaultFactory.INSTANCE);
    public final LazyValue remoteConfigLazy = new LazyValue(new AppLazyActions(this, 0));
    public final LazyValue analyticsLazy = new LazyValue(new AppLazyActions(this, 1));

    public StatusLoader dataRepo;
    public static final int initState = 0;

    public final StatusLoader getDataRepo() {
        StatusLoader statusLoader = this.dataRepo;
        if (statusLoader != null) {
            return statusLoader;
        }
        // Throws when dataRepo is read before onCreate assigned it.
        NullChecks.throwUninitialized("dataRepo");
        throw null;
    }

    @Override
    public final void onCreate() {
        RemoteConfigClient remoteConfig;
        super.onCreate();
        AppStorage storage = e_2.s(this);
        try {
            remoteConfig = RemoteConfigClient.getInstance();
        } catch (Throwable th) {
            Object failure = CrashReporter.failure(th);
            remoteConfig = (RemoteConfigClient) (failure instanceof Failure ? null : failure);
        }
        int[] flags = ConfigFlags.values;
        FetchSettings fetchSettings = new FetchSettings();
        // Fetch gives up after 60 seconds and reuses a fetched value for 3600 seconds, one hour.
        fetchSettings.timeoutSeconds = 60L;
        fetchSettings.intervalSeconds = 3600L;
        if (remoteConfig != null) {
            RemoteConfigAction action = new RemoteConfigAction(remoteConfig, 3, fetchSettings);
            ContextFileHelper.callOn(remoteConfig.executor, action);
        }
        if (remoteConfig != null) {
            // In-app defaults used until a fetch succeeds; the service flag defaults to on while
            // its v2 flag and auto save default to off.
            Map defaults = MapUtils.mapOf(new NamedValue[]{new NamedValue("wa_ss_is_main_top_native", Boolean.TRUE), new NamedValue("wa_ss_is_media_save_rate", Boolean.TRUE), new NamedValue("wa_ss_is_back_media_inter", Boolean.TRUE), new NamedValue("wa_ss_is_splash_inter", Boolean.TRUE), new NamedValue("wa_ss_media_save_clicks_rate", 5), new NamedValue("wa_ss_is_service_enabled", Boolean.TRUE), new NamedValue("wa_ss_is_service_enabled_v2", Boolean.FALSE), new NamedValue("wa_ss_is_auto_save_enabled", Boolean.FALSE), new NamedValue("wa_ss_is_show_save_on_main", Boolean.FALSE), new NamedValue("wa_ss_interstitial_delay_time", 10)});
            HashMap hashMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
                Object value = entry.getValue();
                // Remote config stores strings, so byte arrays are decoded and other values, such
                // as 5 and 10, become "5" and "10".
                if (value instanceof byte[]) {
                    hashMap.put((String) entry.getKey(), new String((byte[]) value));
                } else {
                    hashMap.put((String) entry.getKey(), value.toString());
                }
            }
            try {
                ConfigContainerBuilder builder = ConfigContainer.newBuilder();
                builder.defaults = new JSONObject(hashMap);
                remoteConfig.defaultsStore.put(builder.build()).continueOnSuccess(DirectExecutor.INSTANCE, new ConfigCallback(1));
            } catch (JSONException e) {
                // A bad defaults map is only logged; the app still starts without those defaults.
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                ContextFileHelper.forResult(null);
            }
        }
        // Created even when remoteConfig is null, so the repository must cope with a missing
        // config client.
        this.dataRepo = new StatusLoader(this, storage, remoteConfig);
    }
}
