/*
 * Static helpers for saving, sharing and checking media files. The copyFile overloads pick a route
 * by storage mode: a filesystem path in legacy storage, or a DocumentFile built from a content Uri
 * otherwise. Both routes launch a coroutine in GlobalScope on the IO dispatcher and return at
 * once. shareStatus turns a path into a shareable Uri and opens a chooser, aimed at a specific
 * installed package when reposting. fileExists and isPackageEnabled answer false instead of
 * throwing when their lookup fails.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import logging.LoggerHolder;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.ResultKt;

import kotlin.Result;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType;

import kotlin.jvm.functions.Function1;

import storage.StorageKt;

import app.directchat.CopyFileJob;
import app.directchat.CopyDocumentJob;

public final class FileUtilsKt {
    // Bit 2 of the mask selects the flag, bit 4 drops the callback.
    public static void saveFile(Context context, String source, Function1 callback, int mask) {
        // For example, mask 6 copies with the flag set and no callback, while mask 0 copies with
        // the flag cleared and the given callback; other bits are ignored.
        copyFile(context, source, (mask & 2) != 0, (mask & 4) != 0 ? null : callback);
    }

    public static final String getExternalStorageRoot(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The separator is appended so callers can add a relative name directly onto the result.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static final boolean isPackageEnabled(Context context, String packageName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        PackageManager packageManager = context.getPackageManager();
        try {
            List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
            for (ApplicationInfo info : installedApplications) {
                LoggerHolder.logger.log(new Object[0]);
            }
            // The result depends only on this lookup, which returns the enabled flag of the named
            // package.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Keep
    public static final void copyFile(Context context, String source, boolean showToast, Function1 callback) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(source, "source");
        // In legacy storage the source is treated as a filesystem path and the destination is
        // passed as null; otherwise the source must be a Uri string.
        if (UtilsKt.isLegacyStorage()) {
            copyFile(context, new File(source), null, showToast, callback);
        } else {
            copyFile(context, DocumentFile.fromSingleUri(context, Uri.parse(source)), showToast, callback);
        }
    }

    @Keep
    public static final void copyFile(Context context, DocumentFile document, boolean showToast, Function1 callback) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The copy, the toast flag and the callback are all handed to the job on an IO thread, so
        // the file may not be in place when this returns.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CopyDocumentJob(context, callback, document, showToast, null));
    }

    @Keep
    public static final void copyFile(Context context, File file, File destination, boolean showToast, Function1 callback) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(file, "source");
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CopyFileJob(destination, context, file, showToast, callback, null));
    }

    public static final boolean fileExists(Context context, String name) {
        Object result;
        Intrinsics.checkNotNullParameter(context, "<this>");
        boolean exists = false;
        if (name == null) {
            return false;
        }
        try {
            // Any throwable from finding the gallery folder or checking existence is caught and
            // stored as a failure, which maps to false below.
            result = new File(StorageKt.getGalleryPath(context), name).exists();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Boolean bool = Boolean.FALSE;
        if (!(result instanceof Result.Failure)) {
            bool = (Boolean) result;
        }
        if (bool != null) {
            exists = bool.booleanValue();
        }
        return exists;
    }

    public static void shareStatus(Context context, String uriToImage, StatusType statusType, boolean repost, int mask) {
        // Bit 4 of mask resets the flag to false.
        if ((mask & 4) != 0) {
            repost = false;
        }
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(uriToImage, "uriToImage");
        Intrinsics.checkNotNullParameter(statusType, "statusType");
        // Ends up holding null, a FileProvider Uri, or a Result.Failure wrapping whatever the
        // lookup threw.
        Object uriResult = null;
        try {
            File file = UtilsKt.resolveFile(context, uriToImage);
            if (file != null) {
                // The FileProvider authority used is the app's own package name.
                uriResult = FileProvider.getUriForFile(context, context.getPackageName(), file);
            }
        } catch (Throwable th) {
            uriResult = ResultKt.createFailure(th);
        }
        Throwable failure = uriResult instanceof Result.Failure ? ((Result.Failure) uriResult).exception : null;
        if (failure != null) {
            LoggerHolder.logger.log(new Object[0]);
        }
        Uri parse = Uri.parse(uriToImage);
        // A path that resolves to no file, such as a document Uri, is shared as it is.
        if (uriResult == null || uriResult instanceof Result.Failure) {
            uriResult = parse;
        }
        Uri uri = (Uri) uriResult;
        if (uri != null) {
            // Mode 3 combines the read and write grant flags.
            context.grantUriPermission(context.getPackageName(), uri, 3);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // When this returns true, the stream is the Uri parsed straight from the input string
            // instead of the FileProvider Uri.
            if (UtilsKt.usesUriShare()) {
                uri = Uri.parse(uriToImage);
            }
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType(statusType == StatusType.IMAGE ? "image/*" : "video/*");
            // When reposting, the business package is chosen only if the input contains "business"
            // in any letter case and that package is enabled. Otherwise the other package is
            // chosen if it is enabled, and with neither the intent stays open to any receiver.
            if (repost && StringsKt.contains(uriToImage, "business", true) && isPackageEnabled(context, "com.whatsapp.w4b")) {
                intent.setPackage("com.whatsapp.w4b");
            } else if (repost && isPackageEnabled(context, "com.whatsapp")) {
                intent.setPackage("com.whatsapp");
            }
            // If no activity can handle the send intent, the method ends without any feedback.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(intent, context.getText(R.string.share_with)));
            }
        }
    }
}
