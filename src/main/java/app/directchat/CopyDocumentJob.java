/*
 * Runs as a coroutine body that copies a DocumentFile's bytes through the ContentResolver into the
 * folder from StorageKt.getGalleryPath, then reports back on the main dispatcher. create builds a
 * fresh job that holds the launch scope, and invoke runs invokeSuspend on that new job, so scope
 * is set only through create. A file already present under the same name ends the run early and
 * reports false. Otherwise the copy runs, any thrown error becomes a failure result, and
 * NotifyResultJob carries the outcome. Toasts are launched only for an Activity context with
 * showToast set.
 */
package app.directchat;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import logging.DebugLogger;

import storage.StorageKt;

/**
 * Copies a document into the saved folder, keeping the document's name. The callback
 * receives whether no failure message was captured.
 */
public final class CopyDocumentJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Function1 callback;
    public final DocumentFile document;
    public final boolean showToast;
    /**
     * Set by create to the CoroutineScope the job was launched in; invokeSuspend casts it and uses
     * it to launch the toast and callback jobs on the main dispatcher.
     */
    public Object scope;

    public CopyDocumentJob(Context context, Function1 callback, DocumentFile document, boolean showToast, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.callback = callback;
        this.document = document;
        this.showToast = showToast;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run gets a new instance that shares the same context, callback and document
        // references; only scope differs.
        CopyDocumentJob copyDocumentJob = new CopyDocumentJob(this.context, this.callback, this.document, this.showToast, completion);
        copyDocumentJob.scope = obj;
        return copyDocumentJob;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyDocumentJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure, which stops the job before any file work.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        // Every copy lands in this directory; the existence check and the target File both build
        // on it.
        String dir = StorageKt.getGalleryPath(context);
        Function1 onDownloadCallback = this.callback;
        boolean showToast = this.showToast;
        DocumentFile documentFile = this.document;
        Object result;
        try {
            // Skip documents that were already saved
            if (documentFile != null) {
                String name = documentFile.getName();
                // Only a non-null name is checked, and matching is by name alone, not by content.
                // Example: dir /g and name a.pdf look for /g/a.pdf.
                if (name != null && new File(dir, name).exists()) {
                    if ((context instanceof Activity) && showToast) {
                        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowExistsToast(context, null));
                    }
                    if (onDownloadCallback != null) {
                        // The callback gets false here, the same value a failure with a message
                        // gives.
                        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NotifyResultJob(onDownloadCallback, false, null));
                    }
                    // Returns before any stream is opened, so the saved toast is not shown.
                    return Unit.INSTANCE;
                }
            }

            File file = null;
            if (documentFile != null) {
                String mime = null;
                // The MIME type is worked out only for plain files; a directory leaves mime null,
                // and so file stays null.
                if (documentFile.isFile()) {
                    mime = documentFile.getType();
                    if (mime == null) {
                        String extension = FilesKt.getExtension(new File(documentFile.getName()));

                        if (Intrinsics.areEqual(extension, "bin")) {
                            mime = "application/octet-stream";
                        } else {
                            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            if (mime == null) {
                                mime = "*/*";
                            }
                        }
                    }
                }
                // mime acts only as a gate: the target file is set whenever a real or fallback
                // type was found, and the type itself is not passed on.
                if (mime != null) {
                    file = new File(dir, documentFile.getName());
                }
            }
            ContentResolver contentResolver = context.getContentResolver();
            // Both streams are closed however the copy ends.
            try (OutputStream output = context.getContentResolver().openOutputStream(Uri.fromFile(file));
                 InputStream input = contentResolver.openInputStream(documentFile.getUri())) {
                // A null input stream returns at once, with no toast and no callback.
                if (input == null) {
                    return Unit.INSTANCE;
                }

                // Copies in 1024-byte chunks until read returns -1; with a null output the bytes
                // are read but not written.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    if (output != null) {
                        output.write(buffer, 0, read);
                    }
                }

                if (file != null) {
                    // Built for its effect on the saved file; the object is not kept.
                    new MediaScanNotifier(context, file);
                }
                input.close();
                if (output != null) {
                    output.flush();
                }
                // A null output leaves result null, which is not a Result.Failure, so it still
                // counts as success for the toast and the callback.
                if (output != null) {
                    output.close();
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including one raised while opening the streams, is wrapped as a
            // failure result instead of escaping the coroutine.
            result = ResultKt.createFailure(e);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        String message = failure != null ? failure.getMessage() : null;
        // The saved toast is skipped for any failure.
        if (!(result instanceof Result.Failure)) {
            if ((context instanceof Activity) && showToast) {
                BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowDocumentSavedToast(context, null));
            }
        }

        DebugLogger.log(new Object[0]);

        if (onDownloadCallback != null) {
            // The flag is true when message is null, so a failure whose exception carries no
            // message still reports true.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NotifyResultJob(onDownloadCallback, message == null, null));
        }
        return Unit.INSTANCE;
    }
}
