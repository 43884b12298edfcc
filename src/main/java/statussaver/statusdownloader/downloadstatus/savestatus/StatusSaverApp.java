/*
 * Sets up the application process as it starts. It prepares Firebase Remote Config with fetch
 * limits and string defaults, then builds the shared status repository from the app's preferences
 * and that config. If the config instance cannot be obtained, the repository is still created,
 * just without it. Firebase Analytics and a second config handle are created lazily, only when
 * first read.
 */
package statussaver.statusdownloader.downloadstatus.savestatus;

import android.app.Application;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import status.StatusLoader;

import statussaver.statusdownloader.downloadstatus.savestatus.utils.PrefsManager;

public final class StatusSaverApp extends Application {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Lazy remoteConfigLazy = LazyKt.lazy(FirebaseRemoteConfig::getInstance);
    /**
     * Created on first access; it needs the application as context, so it cannot be read before
     * the app object exists.
     */
    public final Lazy analyticsLazy = LazyKt.lazy(() -> FirebaseAnalytics.getInstance(this));

    public StatusLoader dataRepo;
    /** What the launcher does once its interstitial is dismissed. */
    public Function0 onAdDismissed;
    public static final int initState = 0;

    /**
     * Returns the repository set in onCreate; reading it before then throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    public final StatusLoader getDataRepo() {
        StatusLoader statusLoader = this.dataRepo;
        if (statusLoader != null) {
            return statusLoader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataRepo");
        throw null;
    }

    @Override
    public final void onCreate() {
        FirebaseRemoteConfig remoteConfig;
        super.onCreate();
        PrefsManager prefs = PrefsManager.get(this);
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Throwable th) {
            // createFailure always yields a Failure, so the cast branch gives null and the rest of
            // onCreate runs without remote config.
            Object failure = ResultKt.createFailure(th);
            remoteConfig = (FirebaseRemoteConfig) (failure instanceof Failure ? null : failure);
        }
        FirebaseRemoteConfigSettings fetchSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(60L).setMinimumFetchIntervalInSeconds(3600L).build();
        if (remoteConfig != null) {
            remoteConfig.setConfigSettingsAsync(fetchSettings);
        }
        if (remoteConfig != null) {
            Map defaults = MapsKt.mapOf(new Pair[]{new Pair("wa_ss_is_main_top_native", Boolean.TRUE), new Pair("wa_ss_is_media_save_rate", Boolean.TRUE), new Pair("wa_ss_is_back_media_inter", Boolean.TRUE), new Pair("wa_ss_is_splash_inter", Boolean.TRUE), new Pair("wa_ss_media_save_clicks_rate", 5), new Pair("wa_ss_is_service_enabled", Boolean.TRUE), new Pair("wa_ss_is_service_enabled_v2", Boolean.FALSE), new Pair("wa_ss_is_auto_save_enabled", Boolean.FALSE), new Pair("wa_ss_is_show_save_on_main", Boolean.FALSE), new Pair("wa_ss_interstitial_delay_time", 10)});
            HashMap stringDefaults = new HashMap();
            // Every default is stored as a string: Boolean.TRUE becomes "true", 5 becomes "5", and
            // byte arrays are decoded with the platform charset.
            for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof byte[]) {
                    stringDefaults.put((String) entry.getKey(), new String((byte[]) value));
                } else {
                    stringDefaults.put((String) entry.getKey(), value.toString());
                }
            }
            remoteConfig.setDefaultsAsync(stringDefaults);
        }
        // Runs even when remoteConfig is null, in which case the loader receives null.
        this.dataRepo = new StatusLoader(this, prefs, remoteConfig);
    }
}
