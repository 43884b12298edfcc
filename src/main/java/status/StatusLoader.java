/*
 * Holds status-screen state as LiveData and lists the image and video statuses found under a path.
 * The constructor stores its collaborators and starts a remote-config fetch whose
 * ConfigUpdateListener later fills serviceEnabled and autoSaveEnabled. It also records the locale
 * and the local time as analytics user properties and starts loadState at CLOSED. loadStatuses
 * tries a plain File listing of the path first and falls back to a DocumentFile tree listing of
 * the same string parsed as a URI. Each usable entry becomes a Status carrying its type, name and
 * whether a saved copy exists. ResetStatusTask writes loadState back to NOT_LOADED.
 */
package status;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.MimeTypeFilter;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import com.bradetro.line.adsmanager.InterAdPair;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.ResultKt;
import kotlin.io.FilesKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;


import logging.DebugLogger;
import logging.LoggerHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result.Failure;

import comparators.FileSortComparator;

import storage.StorageKt;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.DocFileCustom;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.DocFileCustomKt;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.PrefsManager;

public final class StatusLoader {

    public InterAdPair primaryAd;

    public final Context context;

    public final PrefsManager prefs;

    public final FirebaseRemoteConfig firebaseRemoteConfig;

    public InterAdPair secondaryAd;

    /**
     * Holds a Pair of the two remote-config Booleans set by ConfigUpdateListener; both can be null
     * when no remote config was given.
     */
    public final MutableLiveData serviceEnabled;

    /**
     * ConfigUpdateListener sets this to true once the fetch completes.
     */
    public final MutableLiveData autoSaveEnabled;

    /**
     * Starts as CLOSED; ResetStatusTask moves it to NOT_LOADED.
     */
    public final MutableLiveData loadState;

    public final MutableLiveData pending;

    public StatusLoader(Context context, PrefsManager prefs, FirebaseRemoteConfig remoteConfig) {
        // Only context is checked; prefs and remoteConfig may be null.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.prefs = prefs;
        this.firebaseRemoteConfig = remoteConfig;
        this.secondaryAd = new InterAdPair();
        // Without a config no fetch is started and ConfigUpdateListener never fires, so
        // serviceEnabled and autoSaveEnabled keep their initial values.
        if (remoteConfig != null) {
            // Fetch with the stored minimum interval, activate, then notify the listener on the main executor.
            remoteConfig.fetchAndActivate().addOnCompleteListener(new ConfigUpdateListener(this));
        }
        String language = Locale.getDefault().getLanguage();
        FirebaseAnalytics.getInstance(context).setUserProperty("user_locale", language);
        Locale locale = Locale.getDefault();
        // Formats day of month plus 12-hour time with an AM/PM marker, e.g. the 5th at 15:07:09
        // becomes "05 03:07:09 PM"; it is captured once, at construction.
        String localTime = new SimpleDateFormat("dd hh:mm:ss a", locale).format(Calendar.getInstance().getTime());
        FirebaseAnalytics.getInstance(context).setUserProperty("local_lime", localTime);
        // These LiveData fields are assigned after the fetch is started, which is why
        // ConfigUpdateListener null-checks them.
        this.serviceEnabled = new MutableLiveData();
        this.autoSaveEnabled = new MutableLiveData();
        LoadState closed = LoadState.CLOSED;
        this.loadState = new MutableLiveData(closed);
        this.pending = new MutableLiveData();
    }

    /**
     * Returns Status entries for images and videos under path, or an empty list when nothing can be
     * listed; never returns null.
     */
    public final ArrayList loadStatuses(String path) {
        Context context = this.context;
        Object obj;
        // Both parsing and tree lookup sit in the try, so any throwable, such as a path that is
        // not a tree URI, becomes a Failure instead of escaping.
        try {
            obj = DocumentFile.fromTreeUri(context, Uri.parse(path));
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // The tree is listed only if obtaining it succeeded; a failure here is also wrapped as a
        // Failure.
        if (!(obj instanceof Failure)) {
            try {
                DocumentFile tree = (DocumentFile) obj;
                ArrayList docFiles = DocFileCustomKt.listDocFiles(tree, context);
                DebugLogger logger = LoggerHolder.logger;
                Objects.toString(tree.getUri());
                docFiles.toString();
                Object[] args = new Object[0];
                logger.getClass();
                DebugLogger.log(args);
                obj = docFiles;
            } catch (Throwable th2) {
                obj = ResultKt.createFailure(th2);
            }
        }
        // Either failure is logged with its exception, then treeFiles becomes null.
        Throwable exceptionOrNull = obj instanceof Failure ? ((Failure) obj).exception : null;
        if (exceptionOrNull != null) {
            DebugLogger logger = LoggerHolder.logger;
            exceptionOrNull.getMessage();
            Object[] args = {exceptionOrNull};
            logger.getClass();
            DebugLogger.log(args);
        }
        ArrayList treeFiles = (ArrayList) (obj instanceof Failure ? null : obj);
        File directory = new File(path);
        // The File listing takes precedence. If path names a readable directory, the tree result
        // is ignored even when it succeeded. A content URI string is not a directory, so listFiles
        // returns null and control falls through to the tree branch.
        if (directory.listFiles() != null) {
            File[] files = directory.listFiles();
            List fileList;
            // listFiles is called a second time, so its result is null-checked again.
            if (files != null) {
                List fileArray = Arrays.asList(files);
                fileList = new ArrayList<>(fileArray);
            } else {
                fileList = null;
            }
            try {
                // Sorting is skipped for zero or one entry, and a sort failure is swallowed,
                // leaving the list in listing order.
                if (fileList != null && fileList.size() > 1) {
                    FileSortComparator comparator = new FileSortComparator(7);
                    if (fileList.size() > 1) {
                        Collections.sort(fileList, comparator);
                    }
                }
            } catch (Throwable th3) {
                ResultKt.createFailure(th3);
            }
            ArrayList fileStatuses = new ArrayList<>();
            if (fileList != null) {
                Iterator it = fileList.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        File file = (File) it.next();
                        String extension = FilesKt.getExtension(file);
                        StatusType type;
                        // Matching is exact and case-sensitive on the text after the last dot:
                        // "clip.mp4" is a video, while "a.JPG" or "b.jpeg" is skipped.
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
                            // The gallery path is looked up again for each matching file.
                            String savedFolderPath = StorageKt.getGalleryPath(context);
                            File savedFolder = new File(savedFolderPath);
                            boolean saved;
                            // Without a gallery folder nothing counts as saved.
                            if (!savedFolder.exists()) {
                                saved = false;
                            } else {
                                // A file counts as saved when the gallery holds a file of the same
                                // name, e.g. path/abc.jpg is saved if <gallery>/abc.jpg exists.
                                String savedPath = savedFolder.getAbsolutePath() + "/" + file.getName();
                                File savedFile = new File(savedPath);
                                saved = file.exists() && savedFile.exists();
                            }
                            fileStatuses.add(new Status(absolutePath, type, name, false, saved));
                        }
                    }
                }
            }
            // This list is returned even when it is empty, so an existing but empty directory
            // never reaches the tree branch.
            return fileStatuses;
        }
        // Reached only when the path is not a listable directory and the tree listing succeeded.
        if (treeFiles != null) {
            try {
                if (treeFiles.size() > 1) {
                    FileSortComparator comparator = new FileSortComparator(8);
                    if (treeFiles.size() > 1) {
                        Collections.sort(treeFiles, comparator);
                    }
                }
            } catch (Throwable th3) {
                ResultKt.createFailure(th3);
            }
            ArrayList treeStatuses = new ArrayList<>();
            for (DocFileCustom docFile : (ArrayList<DocFileCustom>) treeFiles) {
                DocumentFile doc = docFile.getDoc();
                String mimeType;
                if (doc == null || (mimeType = doc.getType()) == null) {
                    mimeType = "*/*";
                }
                StatusType type;
                if (MimeTypeFilter.matches(mimeType, "image/*")) {
                    type = StatusType.IMAGE;
                } else if (MimeTypeFilter.matches(mimeType, "video/*")) {
                    type = StatusType.VIDEO;
                } else {
                    type = null;
                }
                if (type != null) {
                    // Tree entries are identified by their URI string rather than a file path.
                    String uri = String.valueOf(docFile.getUri());
                    String name = docFile.getName();
                    // Here saved is decided from the display name alone.
                    boolean saved = FileUtilsKt.fileExists(context, docFile.getName());
                    treeStatuses.add(new Status(uri, type, name, false, saved));
                }
            }
            return treeStatuses;
        }
        // Both sources failed, so an empty list is returned in line with the never-null contract.
        DebugLogger logger = LoggerHolder.logger;
        "Failing list files for = ".concat(path);
        Object[] args = new Object[0];
        logger.getClass();
        DebugLogger.log(args);
        return new ArrayList<>();
    }
}
