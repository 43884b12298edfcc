package status;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.s0_2;

import tasks.PendingTask;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskListener;

import concurrent.TaskExecutor;

import files.ContextFileHelper;

import com.bradetro.line.adsmanager.InterAdPair;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import prefs.AppPrefs;

import failures.CrashReporter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import collections.ArrayIterable;

import logging.DebugLogger;
import logging.LoggerHolder;

import intrinsics.Intrinsics;

import mappers.ResultMapper;

import fetch.FetchCallable;

import mapping.ValueMapper;

import core.Failure;
import core.ResultKt;

import remoteconfig.RemoteConfigCallback;
import remoteconfig.RemoteConfigHolder;

import config.ConfigStorage;
import config.RemoteConfigClient;

import comparators.FileSortComparator;

import fileio.FileExtensions;

import storage.StorageRoots;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.DocFileCustom;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;

/**
 * Loads status media from a path or document tree URI and exposes config and load state as
 * observable values.
 */
public final class StatusLoader {

    public InterAdPair primaryAd;

    public final Context context;

    public final AppPrefs prefs;

    public final RemoteConfigHolder firebaseRemoteConfig;

    public InterAdPair secondaryAd;

    public final s0_2 serviceEnabled;

    public final s0_2 autoSaveEnabled;

    public final s0_2 loadState;

    public final s0_2 pending;

    public StatusLoader(Context context, AppPrefs appPrefs, RemoteConfigHolder remoteConfigHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.prefs = appPrefs;
        this.firebaseRemoteConfig = remoteConfigHolder;
        // Starts with an empty ad pair; primaryAd stays null until assigned elsewhere.
        this.secondaryAd = new InterAdPair(null, 1, null);
        // Without a holder no fetch is started and ConfigUpdateListener never fires, so
        // serviceEnabled and autoSaveEnabled keep their initial values.
        if (remoteConfigHolder != null) {
            // Fetch with the stored minimum interval, activate, then notify the listener on the main executor.
            RemoteConfigClient client = remoteConfigHolder.client;
            ConfigStorage storage = client.metadata;
            storage.getClass();
            long defaultInterval = RemoteConfigClient.DEFAULT_FETCH_INTERVAL;
            // The fetch honours the persisted minimum interval, falling back to the client default
            // when none is stored.
            long interval = storage.preferences.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
            Map customHeaders = client.customHeaders;
            // Copied so the fetch-type header is not added to the client's shared header map.
            HashMap headers = new HashMap<>(customHeaders);
            headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            Task configsTask = client.fetchedConfigs.get();
            FetchCallable fetchCallable = new FetchCallable(client, interval, headers);
            PendingTask fetchTask = configsTask.continueWithTask(client.executor, fetchCallable).onSuccessTask(ResultMapper.INSTANCE, new ValueMapper(2));
            RemoteConfigCallback callback = new RemoteConfigCallback(remoteConfigHolder);
            PendingTask activateTask = fetchTask.onSuccessTask(remoteConfigHolder.executor, callback);
            ConfigUpdateListener updateListener = new ConfigUpdateListener(this);
            TaskExecutor mainExecutor = TaskExecutors.mainThread;
            TaskListener taskListener = new TaskListener(mainExecutor, updateListener);
            // Registers the listener, then flushes so an already-finished task still delivers the
            // callback.
            activateTask.listenerQueue.add(taskListener);
            activateTask.flushIfComplete();
        }
        String language = Locale.getDefault().getLanguage();
        e1_2 localeAnalytics = FirebaseAnalytics.getInstance(context).a;
        localeAnalytics.getClass();
        localeAnalytics.f(new m1_2(localeAnalytics, null, "user_locale", language, false));
        Locale locale = Locale.getDefault();
        // Day of month and 12-hour clock time in the default locale, e.g. "07 03:15:42 PM"; no
        // month or year is sent.
        String localTime = new SimpleDateFormat("dd hh:mm:ss a", locale).format(Calendar.getInstance().getTime());
        e1_2 timeAnalytics = FirebaseAnalytics.getInstance(context).a;
        timeAnalytics.getClass();
        timeAnalytics.f(new m1_2(timeAnalytics, null, "local_lime", localTime, false));
        this.serviceEnabled = new s0_2();
        this.autoSaveEnabled = new s0_2();
        LoadState closed = LoadState.CLOSED;
        // Starts with the constructor's initial value rather than the LoadState.CLOSED read just
        // above.
        this.loadState = new s0_2(0);
        this.pending = new s0_2();
    }

    /**
     * Returns Status entries for images and videos under str, or an empty list when nothing can be
     * listed; never returns null.
     */
    public final ArrayList loadStatuses(String str) {
        Context context = this.context;
        Object obj;
        try {
            // Failures are captured as a Failure value rather than thrown, so one bad URI cannot
            // abort the load.
            obj = DocumentFile.d(context, Uri.parse(str));
        } catch (Throwable th) {
            obj = CrashReporter.d(th);
        }
        if (!(obj instanceof Failure)) {
            try {
                DocumentFile tree = (DocumentFile) obj;
                ArrayList docFiles = e_2.w(tree, context);
                DebugLogger logger = LoggerHolder.logger;
                Objects.toString(tree.h());
                docFiles.toString();
                Object[] args = new Object[0];
                logger.getClass();
                DebugLogger.log(args);
                obj = docFiles;
            } catch (Throwable th2) {
                obj = CrashReporter.d(th2);
            }
        }
        Throwable exceptionOrNull = ResultKt.exceptionOrNull(obj);
        if (exceptionOrNull != null) {
            DebugLogger logger = LoggerHolder.logger;
            exceptionOrNull.getMessage();
            Object[] args = {exceptionOrNull};
            logger.getClass();
            DebugLogger.log(args);
        }
        // Null when either the tree lookup or the listing failed.
        ArrayList arrayList3 = (ArrayList) (obj instanceof Failure ? null : obj);
        File directory = new File(str);
        // A readable plain directory takes priority; the document-tree result is used only when
        // direct file listing returns null.
        if (directory.listFiles() != null) {
            File[] files = directory.listFiles();
            List fileList;
            if (files != null) {
                ArrayIterable fileArray = new ArrayIterable(files, false);
                fileList = new ArrayList<>(fileArray);
            } else {
                fileList = null;
            }
            try {
                // Sort errors are reported but ignored, leaving the list in listing order.
                if (fileList != null && fileList.size() > 1) {
                    FileSortComparator comparator = new FileSortComparator(7);
                    if (fileList.size() > 1) {
                        Collections.sort(fileList, comparator);
                    }
                }
            } catch (Throwable th3) {
                CrashReporter.d(th3);
            }
            ArrayList arrayList4 = new ArrayList<>();
            if (fileList != null) {
                Iterator it3 = fileList.iterator();
                if (it3 != null) {
                    while (it3.hasNext()) {
                        File file = (File) it3.next();
                        String extension = FileExtensions.extension(file);
                        StatusType type;
                        // Only exact lowercase "jpg" and "mp4" extensions are kept; all other
                        // files are skipped.
                        if (Intrinsics.areEqual(extension, "jpg")) {
                            type = StatusType.IMAGE;
                        } else if (Intrinsics.areEqual(extension, "mp4")) {
                            type = StatusType.VIDEO;
                        } else {
                            type = null;
                        }
                        if (type != null) {
                            String absolutePath = file.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            Intrinsics.checkNotNullParameter(context, "<this>");
                            String savedFolderPath = StorageRoots.savedFolderPath(context);
                            File savedFolder = new File(savedFolderPath);
                            boolean saved;
                            if (!savedFolder.exists()) {
                                saved = false;
                            } else {
                                // Marked saved when a file with the same name exists in the saved
                                // folder; content is not compared.
                                String savedPath = savedFolder.getAbsolutePath() + "/" + file.getName();
                                File savedFile = new File(savedPath);
                                saved = file.exists() && savedFile.exists();
                            }
                            arrayList4.add(new Status(absolutePath, type, name, false, saved, 8, null));
                        }
                    }
                }
            }
            return arrayList4;
        }
        if (arrayList3 != null) {
            try {
                if (arrayList3.size() > 1) {
                    FileSortComparator comparator = new FileSortComparator(8);
                    if (arrayList3.size() > 1) {
                        Collections.sort(arrayList3, comparator);
                    }
                }
            } catch (Throwable th3) {
                CrashReporter.d(th3);
            }
            ArrayList arrayList5 = new ArrayList<>();
            for (DocFileCustom docFileCustom2 : (ArrayList<DocFileCustom>) arrayList3) {
                DocumentFile doc = docFileCustom2.getDoc();
                String mimeType;
                if (doc == null || (mimeType = doc.g()) == null) {
                    mimeType = "*/*";
                }
                StatusType type;
                // Document entries are classified by MIME type, unlike plain files, which use the
                // extension.
                if (ContextFileHelper.matchesMimeType(mimeType, "image/*")) {
                    type = StatusType.IMAGE;
                } else if (ContextFileHelper.matchesMimeType(mimeType, "video/*")) {
                    type = StatusType.VIDEO;
                } else {
                    type = null;
                }
                if (type != null) {
                    String valueOf = String.valueOf(docFileCustom2.getUri());
                    String name = docFileCustom2.getName();
                    // Saved status is looked up by display name alone.
                    boolean saved = FileUtilsKt.isSaved(context, docFileCustom2.getName());
                    arrayList5.add(new Status(valueOf, type, name, false, saved, 8, null));
                }
            }
            return arrayList5;
        }
        // Reached when neither listing path produced anything.
        DebugLogger logger = LoggerHolder.logger;
        "Failing list files for = ".concat(str);
        Object[] args = new Object[0];
        logger.getClass();
        DebugLogger.log(args);
        return new ArrayList<>();
    }
}
