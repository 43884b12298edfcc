package app.module;

import android.content.Context;

import concurrency.InlineExecutor;
import concurrency.MainExecutor;
import concurrency.MainThread;
import concurrency.ValueSupplier;

import features.FeatureFlags;

import ipc.FailureListener;

import loading.ModuleQueryResult;

import org.json.JSONException;
import org.json.JSONObject;

import reports.SessionLimits;

import settings.CrashSettings;
import settings.SettingsJsonParser;

import support.Origin;

/**
 * Combines module version resolution, an empty failure listener, an executor supplier and
 * crash-settings JSON parsing. An int kind chooses what get and resolveModule do, and the
 * constructors set it. parse reads each optional key with a default, derives an expiry time, and
 * builds a CrashSettings from the session limits and feature flags. resolveModule compares local
 * and remote versions and sets result to -1 for local, 1 for remote or 0 when both are 0.
 */
public final class SettingsParser implements ModuleResolver, FailureListener, ValueSupplier, SettingsJsonParser {
  public static SettingsParser instance;
  public int kind;

  public SettingsParser() {
    kind = 19;
  }

  public SettingsParser(int i, int extra) {
    // Kinds 14 to 29 are kept, except 19; anything else falls back to 13.
    kind = (i < 14 || i > 29 || i == 19) ? 13 : i;
  }

  /**
   * kind 6 reaches the default branch in both get and resolveModule.
   */
  public SettingsParser(Origin origin) {
    kind = 6;
  }

  /**
   * kind is stored without any range check.
   */
  public SettingsParser(int kind, Object arg) {
    this.kind = kind;
  }

  /**
   * The argument is ignored; kind is always 9, which takes the default branches.
   */
  public SettingsParser(int i) {
    this(9, null);
  }

  @Override
  public final void onFailure(String str, Exception exc) {
  }

  @Override
  public final Object get() {
    // Only kind 7 creates a new InlineExecutor on each call. Every other kind returns the shared
    // MainThread.executor.
    switch (kind) {
      case 7:
        return new InlineExecutor();
      default:
        MainExecutor executor = MainThread.executor;
        com.bumptech.glide.c_2.v(executor);
        return executor;
    }
  }

  @Override
  public final CrashSettings parse(SettingsParser parser, JSONObject json) throws JSONException {
    json.optInt("settings_version", 0);
    // The value is in seconds; 3600 is one hour.
    int cacheDuration = json.optInt("cache_duration", 3600);
    double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
    double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
    int backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60);
    SessionLimits sessionLimits;
    // Without a "session" object, the empty JSONObject still yields the default of 8, so both
    // branches share that default.
    if (json.has("session")) {
      JSONObject sessionJson = json.getJSONObject("session");
      int maxEvents = sessionJson.optInt("max_custom_exception_events", 8);
      sessionLimits = new SessionLimits(maxEvents);
    } else {
      JSONObject emptyJson = new JSONObject();
      int maxEvents = emptyJson.optInt("max_custom_exception_events", 8);
      sessionLimits = new SessionLimits(maxEvents);
    }
    // Unlike the optional keys, "features" is required: getJSONObject throws JSONException when it
    // is missing.
    JSONObject featuresJson = json.getJSONObject("features");
    boolean collectReports = featuresJson.optBoolean("collect_reports", true);
    boolean collectAnrs = featuresJson.optBoolean("collect_anrs", false);
    boolean collectBuildIds = featuresJson.optBoolean("collect_build_ids", false);
    FeatureFlags featureFlags = new FeatureFlags(collectReports, collectAnrs, collectBuildIds);
    // An explicit "expires_at" is used as given. Otherwise it is now plus cacheDuration seconds;
    // for example, 3600 gives now + 3600000 ms.
    long expiresAt = json.has("expires_at") ? json.optLong("expires_at") : ((long) cacheDuration) * 1000L + System.currentTimeMillis();
    return new CrashSettings(expiresAt, sessionLimits, featureFlags, uploadRate, backoffBase, backoffStep);
  }

  @Override
  public final ModuleQueryResult resolveModule(Context ctx, String name, ModuleVersionSource vSource) {
    switch (kind) {
      // Local is queried first and wins as soon as it is nonzero. Remote is asked only when local
      // is 0. If both are 0, result is not assigned here.
      case 0: {
        ModuleQueryResult query = new ModuleQueryResult();
        int localVersion = vSource.getLocalVersion(ctx, name);
        query.localVersion = localVersion;
        if (localVersion != 0) {
          query.result = -1;
          return query;
        }
        int remoteVersion = vSource.getRemoteVersion(ctx, name, true);
        query.remoteVersion = remoteVersion;
        if (remoteVersion != 0) {
          query.result = 1;
          return query;
        }
        return query;
      }
      // Both versions are always queried. Ties go to local: 4 and 4 give -1, while 0 and 0 give 0.
      case 1: {
        ModuleQueryResult query2 = new ModuleQueryResult();
        query2.localVersion = vSource.getLocalVersion(ctx, name);
        query2.remoteVersion = vSource.getRemoteVersion(ctx, name, true);
        int localVersion2 = query2.localVersion;
        if (localVersion2 == 0) {
          int remoteVersion2 = query2.remoteVersion;
          if (remoteVersion2 == 0) {
            query2.result = 0;
            return query2;
          }
        }
        if (localVersion2 < query2.remoteVersion) {
          query2.result = 1;
          return query2;
        }
        query2.result = -1;
        return query2;
      }
      // Same queries as kind 1, but ties go to remote: 4 and 4 give 1, while local 6 and remote 2
      // give -1.
      default: {
        ModuleQueryResult query3 = new ModuleQueryResult();
        query3.localVersion = vSource.getLocalVersion(ctx, name);
        query3.remoteVersion = vSource.getRemoteVersion(ctx, name, true);
        int localVersion3 = query3.localVersion;
        if (localVersion3 == 0) {
          int remoteVersion3 = query3.remoteVersion;
          if (remoteVersion3 == 0) {
            query3.result = 0;
            return query3;
          }
        }
        if (query3.remoteVersion < localVersion3) {
          query3.result = -1;
          return query3;
        }
        query3.result = 1;
        return query3;
      }
    }
  }
}
