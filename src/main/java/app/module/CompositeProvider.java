/*
 * Packs many small single-method implementations into one class. An int kind picks what construct
 * and resolveModule do. Static helpers here validate list indexes, build fixed default crash
 * settings and fetch the session generator from the app components. resolveModule reads versions
 * from a ModuleVersionSource and stores them in a ModuleQueryResult. Its result is 1 when the
 * remote version is chosen, -1 when the local one is chosen and 0 when neither side reports a
 * version.
 */
package app.module;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.EventLogger;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.h0_2;

import com.google.firebase.components.ComponentRegistrar;

import components.ComponentSpec;
import components.RegistrarProcessor;

import concurrency.MainThread;
import concurrency.ValueSupplier;

import core.AppComponents;

import dialog.AppDialog;
import dialog.DialogBuilder;

import features.FeatureFlags;

import gallery.ClickActionListener;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import loading.ModuleQueryResult;

import logs.LogStore;

import org.json.JSONObject;

import rating.StarClickListener;

import reports.SessionLimits;

import sessions.SessionIdGenerator;

import settings.CrashSettings;
import settings.SettingsJsonParser;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

import tasks.TaskContinuation;
import tasks.TaskHandle;

import tracing.ComponentFactoryWrapper;

import util.KotlinRuntime;

/**
 * Only construct and resolveModule depend on kind; the other methods behave the same for every kind.
 */
public final class CompositeProvider implements ModuleResolver, ValueSupplier, TaskContinuation, EventLogger, LogStore, SettingsJsonParser, RegistrarProcessor, com.google.gson.internal.ObjectConstructor {
  public static CompositeProvider instance;
  /**
   * construct maps values 0 to 3 to its own cases and anything else to a ConcurrentSkipListMap.
   * resolveModule maps 0 to 2 to its own cases and anything else to its default branch.
   */
  public int kind;

  public CompositeProvider(int i) {
    applyKind(i);
  }

  /**
   * Only 1 survives as given; every other first argument becomes 0, and the second argument is
   * ignored.
   */
  public CompositeProvider(int i, int i2) {
    setKind(i, i2);
  }

  public CompositeProvider() {
    this(11);
  }

  /**
   * kind keeps its default of 0, so construct returns a ConcurrentHashMap and resolveModule checks
   * the remote side first.
   */
  public CompositeProvider(int i, int i2, int i3) {
  }

  private void applyKind(int i) {
    this.kind = i;
  }

  /**
   * The first assignment is always overwritten: i of 1 stays 1, while any other value, for example
   * 5, ends as 0.
   */
  private void setKind(int i, int i2) {
    this.kind = i;
    if (i != 1) {
      applyKind(0);
      return;
    }
    applyKind(1);
  }

  /**
   * Valid indexes run from 0 to size - 1. For example, index 3 with size 3 throws.
   */
  public static void checkElementIndex(int index, int size) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(androidx.activity.h_2.j("index: ", index, ", size: ", size));
    }
  }

  /**
   * Unlike checkElementIndex, this lets index equal size, so index 3 with size 3 passes as an
   * insert position at the end.
   */
  public static void checkPositionIndex(int index, int size) {
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(androidx.activity.h_2.j("index: ", index, ", size: ", size));
    }
  }

  /**
   * Bounds are checked before order. (2, 6, 5) throws IndexOutOfBoundsException, (4, 2, 5) throws
   * IllegalArgumentException, and an empty range such as (3, 3, 5) passes.
   */
  public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
    if (fromIndex < 0 || toIndex > size) {
      throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
    }
    if (fromIndex > toIndex) {
      throw new IllegalArgumentException(androidx.activity.h_2.j("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
    }
  }

  /**
   * Ignores the parser. Returns the same values SettingsParser.parse uses for missing keys: at
   * most 8 custom exception events, reports collected but not ANRs or build ids, upload rate 10.0,
   * backoff base 1.2 and a 60-second step.
   */
  public static CrashSettings defaultSettings(SettingsParser parser) {
    SessionLimits sessionLimits = new SessionLimits(8);
    FeatureFlags featureFlags = new FeatureFlags(true, false, false);
    // Valid for one hour from now.
    long expiresAt = System.currentTimeMillis() + 3600000;
    return new CrashSettings(expiresAt, sessionLimits, featureFlags, 10.0, 1.2, 60);
  }

  public static SessionIdGenerator getSessionGenerator() {
    // The looked-up object goes through a null check before the cast to SessionIdGenerator.
    Object generator = AppComponents.getInstance().get(SessionIdGenerator.class);
    KotlinRuntime.checkNotNullExpressionValue(generator, "Firebase.app[SessionGenerator::class.java]");
    return (SessionIdGenerator) generator;
  }

  @Override
  public final void logEvent(Bundle bundle) {
    // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for the
    // tag. The bundle is never read.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
    }
  }

  @Override
  public final String readAsString() {
    return null;
  }

  @Override
  public final Object then(TaskHandle task) {
    // A failed task is logged with its exception. Both paths return null, so the continuation
    // never passes a value on.
    if (!task.isSuccessful()) {
      Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
      return null;
    }
    return null;
  }

  @Override
  public final Object construct() {
    // Each call returns a new empty collection. For example, kind 2 gives a TreeSet and kind 7
    // falls to ConcurrentSkipListMap.
    switch (kind) {
      case 0:
        return new ConcurrentHashMap();
      case 1:
        return new LinkedHashMap();
      case 2:
        return new TreeSet();
      case 3:
        return new ArrayDeque();
      default:
        return new ConcurrentSkipListMap();
    }
  }

  @Override
  public final Object get() {
    // Returns the shared MainThread.handler, so every call yields the same object.
    Handler handler = MainThread.handler;
    com.bumptech.glide.c_2.v(handler);
    return handler;
  }

  @Override
  public final void close() {
  }

  @Override
  public final CrashSettings parse(SettingsParser parser, JSONObject json) {
    // The JSON is ignored; the result is always the fixed defaults.
    return defaultSettings(parser);
  }

  @Override
  public final void write(String message, long timestamp) {
  }

  @Override
  public final List process(ComponentRegistrar componentRegistrar) {
    // Output order matches the registrar's order. Named components are rebuilt with a
    // ComponentFactoryWrapper as their factory, with all other fields copied. Unnamed components
    // pass through as they are.
    ArrayList list = new ArrayList();
    for (ComponentSpec component : (List<ComponentSpec>) componentRegistrar.getComponents()) {
      String name = component.name;
      if (name != null) {
        ComponentFactoryWrapper factory = new ComponentFactoryWrapper(1, component, name);
        component = new ComponentSpec(name, component.interfaces, component.dependencies, component.instantiation, component.type, factory, component.events);
      }
      list.add(component);
    }
    return list;
  }

  @Override
  public final ModuleQueryResult resolveModule(Context ctx, String name, ModuleVersionSource vSource) {
    int remote;
    // Stays 0 when there is no local version, so any positive remote version wins the comparison
    // below.
    int baseline = 0;
    switch (kind) {
      // Remote is asked first, with the flag true, and wins as soon as it is nonzero. Local is
      // only queried when remote is 0. If both are 0, result is not assigned here.
      case 0: {
        ModuleQueryResult moduleQueryResult = new ModuleQueryResult();
        int remoteVersion = vSource.getRemoteVersion(ctx, name, true);
        moduleQueryResult.remoteVersion = remoteVersion;
        if (remoteVersion != 0) {
          moduleQueryResult.result = 1;
          return moduleQueryResult;
        }
        int localVersion = vSource.getLocalVersion(ctx, name);
        moduleQueryResult.localVersion = localVersion;
        if (localVersion != 0) {
          moduleQueryResult.result = -1;
          return moduleQueryResult;
        }
        return moduleQueryResult;
      }
      // Only the remote side is queried, with the flag false, so localVersion is never filled in.
      case 1: {
        ModuleQueryResult moduleQueryResult2 = new ModuleQueryResult();
        int remoteVersion2 = vSource.getRemoteVersion(ctx, name, false);
        moduleQueryResult2.remoteVersion = remoteVersion2;
        if (remoteVersion2 == 0) {
          moduleQueryResult2.result = 0;
          return moduleQueryResult2;
        }
        moduleQueryResult2.result = 1;
        return moduleQueryResult2;
      }
      // The remote flag is true only when there is no local version. Ties go to local: local 5 and
      // remote 5 give -1, while local 0 and remote 3 give 1.
      case 2: {
        ModuleQueryResult moduleQueryResult3 = new ModuleQueryResult();
        int localVersion3 = vSource.getLocalVersion(ctx, name);
        moduleQueryResult3.localVersion = localVersion3;
        if (localVersion3 != 0) {
          remote = vSource.getRemoteVersion(ctx, name, false);
          moduleQueryResult3.remoteVersion = remote;
        } else {
          remote = vSource.getRemoteVersion(ctx, name, true);
          moduleQueryResult3.remoteVersion = remote;
        }
        int local = moduleQueryResult3.localVersion;
        if (local == 0) {
          if (remote == 0) {
            moduleQueryResult3.result = 0;
            return moduleQueryResult3;
          }
        } else {
          baseline = local;
        }
        if (baseline >= remote) {
          moduleQueryResult3.result = -1;
        } else {
          moduleQueryResult3.result = 1;
        }
        return moduleQueryResult3;
      }
      // Same queries as kind 2, but ties go to remote: local 5 and remote 5 give 1, while local 5
      // and remote 3 give -1.
      default: {
        ModuleQueryResult moduleQueryResult4 = new ModuleQueryResult();
        int localVersion4 = vSource.getLocalVersion(ctx, name);
        moduleQueryResult4.localVersion = localVersion4;
        if (localVersion4 != 0) {
          remote = vSource.getRemoteVersion(ctx, name, false);
          moduleQueryResult4.remoteVersion = remote;
        } else {
          remote = vSource.getRemoteVersion(ctx, name, true);
          moduleQueryResult4.remoteVersion = remote;
        }
        int local = moduleQueryResult4.localVersion;
        if (local == 0) {
          if (remote == 0) {
            moduleQueryResult4.result = 0;
            return moduleQueryResult4;
          }
        } else {
          baseline = local;
        }
        if (remote >= baseline) {
          moduleQueryResult4.result = 1;
        } else {
          moduleQueryResult4.result = -1;
        }
        return moduleQueryResult4;
      }
    }
  }
}
