package statussaver.statusdownloader.downloadstatus.savestatus.utils;

import files.ContextFileHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

import logging.LoggerHolder;

import text.StringChecks;

import async.DispatcherHolder;
import async.ScopeHolder;

import reporting.CrashReporter;

import results.ResultFailure;
import results.ResultUtils;

import java.io.File;
import java.util.List;

import checks.NullChecks;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType;

import platform.AppPermissionUtils;

import handlers.CopyCallback;

import callbacks.PageTitleCallback;

import storage.StoragePaths;

import tasks.FileCopyTask;
import tasks.DocumentCopyTask;

public final class FileUtilsKt {
    // Bit 2 of the mask selects the flag, bit 4 drops the callback.
    public static void copyFile$default(Context context, String source, CopyCallback callback, int mask) {
        copyFile(context, source, (mask & 2) != 0, (mask & 4) != 0 ? null : callback);
    }

    public static final String getExternalStoragePath(Context context) {
        NullChecks.checkParameter(context, "<this>");
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static final boolean isPackageEnabled(Context context, String packageName) {
        NullChecks.checkParameter(context, "<this>");
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 128 asks for metadata; the list is only walked for logging and does not affect
            // the result.
            List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(128);
            NullChecks.checkExpression(installedApplications, "getInstalledApplications(...)");
            for (ApplicationInfo info : installedApplications) {
                String installedPackage = info.packageName;
                LoggerHolder.logger.logPackage(new Object[0]);
            }
            // A missing package throws NameNotFoundException, which is reported as not enabled.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            NullChecks.checkExpression(applicationInfo, "getApplicationInfo(...)");
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Keep
    public static final void copyFile(Context context, String source, boolean z3, PageTitleCallback callback) {
        NullChecks.checkParameter(context, "<this>");
        NullChecks.checkParameter(source, "source");
        // Picks plain file copy when the file API is usable, otherwise treats source as a content
        // Uri and wraps it as a document.
        if (AppPermissionUtils.usesFileApi()) {
            copyFile(context, new File(source), (File) null, z3, callback);
        } else {
            copyFile(context, androidx.documentfile.provider.a_2.d(context, Uri.parse(source)), z3, callback);
        }
    }

    @Keep
    public static final void copyFile(Context context, androidx.documentfile.provider.a_2 document, boolean z3, PageTitleCallback callback) {
        NullChecks.checkParameter(context, "<this>");
        // Copy runs on the IO dispatcher in the global scope, so the call returns before copying
        // finishes.
        AppPermissionUtils.launchInScope(ScopeHolder.global, DispatcherHolder.io, new DocumentCopyTask(context, callback, document, z3, null), 2);
    }

    @Keep
    public static final void copyFile(Context context, File file, File destination, boolean z3, PageTitleCallback callback) {
        NullChecks.checkParameter(context, "<this>");
        NullChecks.checkParameter(file, "source");
        // A null destination is passed through from the string overload.
        AppPermissionUtils.launchInScope(ScopeHolder.global, DispatcherHolder.io, new FileCopyTask(destination, context, file, z3, callback, null), 2);
    }

    /**
     * Returns false for a null name, for a missing file, and when resolving the save directory
     * throws.
     */
    public static final boolean fileExists(Context context, String name) {
        Object obj;
        NullChecks.checkParameter(context, "<this>");
        boolean z3 = false;
        if (name == null) {
            return false;
        }
        try {
            obj = new File(StoragePaths.getSaveDirectory(context), name).exists();
        } catch (Throwable th) {
            obj = CrashReporter.reportFailure(th);
        }
        Boolean bool = Boolean.FALSE;
        if (!(obj instanceof ResultFailure)) {
            bool = (Boolean) obj;
        }
        if (bool != null) {
            z3 = bool.booleanValue();
        }
        return z3;
    }

    public static void shareStatus$default(Context context, String str, StatusType statusType, boolean z3, int i3) {
        // Bit 4 of i3 resets the flag to false.
        if ((i3 & 4) != 0) {
            z3 = false;
        }
        NullChecks.checkParameter(context, "<this>");
        NullChecks.checkParameter(str, "uriToImage");
        NullChecks.checkParameter(statusType, "statusType");
        Object obj2 = null;
        try {
            // Tries a FileProvider Uri for the resolved file; if that throws, the failure is
            // reported and the raw string is parsed as a Uri instead.
            File file = ContextFileHelper.resolveFile(context, str);
            if (file != null) {
                obj2 = FileProvider.c(context, context.getPackageName(), file);
            }
        } catch (Throwable th) {
            obj2 = CrashReporter.reportFailure(th);
        }
        Throwable failure = ResultUtils.exceptionOrNull(obj2);
        if (failure != null) {
            LoggerHolder.logger.logShare(new Object[0]);
        }
        Uri parse = Uri.parse(str);
        // When no file resolved, obj2 stays null and nothing is shared.
        if (obj2 instanceof ResultFailure) {
            obj2 = parse;
        }
        Uri uri = (Uri) obj2;
        if (uri != null) {
            // Flag 3 grants read and write on the Uri.
            context.grantUriPermission(context.getPackageName(), uri, 3);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // On this branch the raw string Uri replaces the provider Uri in the share intent.
            if (AppPermissionUtils.usesUriShare()) {
                uri = Uri.parse(str);
            }
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Flag 1 lets the receiving app read the stream Uri.
            intent.addFlags(1);
            intent.setType(statusType == StatusType.IMAGE ? "image/*" : "video/*");
            // With the flag set, the business package is chosen only when the path contains
            // "business" (case-insensitive) and it is enabled; otherwise the regular package is
            // used if enabled, else any app may receive it.
            if (z3 && StringChecks.contains(str, "business", true) && isPackageEnabled(context, "com.whatsapp.w4b")) {
                intent.setPackage("com.whatsapp.w4b");
            } else if (z3 && isPackageEnabled(context, "com.whatsapp")) {
                intent.setPackage("com.whatsapp");
            }
            // Starting the chooser only when something can handle the intent avoids an
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(intent, context.getText(R.string.share_with)));
            }
        }
    }
}
