package app.directchat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import fa.y_2;

import helpers.AppPermissionUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import logging.DebugLogger;

import x7.l1_2;

/**
 * Copies a document into the directory from l1_2.m, keeping the document's name. The callback
 * receives whether no failure message was captured.
 */
public final class CopyDocumentJob extends o9.g_2 implements v9.p_2 {

    public final Context context;
    public final v9.l_2 callback;
    public final androidx.documentfile.provider.a_2 document;
    public final boolean showToast;
    public Object scope;

    public CopyDocumentJob(Context context, v9.l_2 callback, androidx.documentfile.provider.a_2 dFile, boolean showToast, m9.e_2 completion) {
        super(2, completion);
        this.context = context;
        this.callback = callback;
        this.document = dFile;
        this.showToast = showToast;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 completion) {
        CopyDocumentJob copyDocumentJob = new CopyDocumentJob(this.context, this.callback, this.document, this.showToast, completion);
        copyDocumentJob.scope = obj;
        return copyDocumentJob;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((CopyDocumentJob) c(scope, (m9.e_2) completion)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        n9.a_2 suspended = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        y_2 coroutineScope = (y_2) this.scope;
        Context context = this.context;
        String dir = l1_2.m(context);
        v9.l_2 onDownloadCallback = this.callback;
        boolean showToast = this.showToast;
        androidx.documentfile.provider.a_2 documentFile = this.document;
        Object result;
        try {
            // Skip documents that were already saved
            if (documentFile != null) {
                String name = oa.k_2.l(documentFile);
                if (name != null && new File(dir, name).exists()) {
                    if ((context instanceof Activity) && showToast) {
                        AppPermissionUtils.launch(coroutineScope, ka.p_2.a, 0, new ShowExistsToast(context, null), 2);
                    }
                    // Here the callback is called directly, not through a launched job.
                    if (onDownloadCallback != null) {
                        onDownloadCallback.k(Boolean.FALSE);
                    }
                    return j9.j_2.a;
                }
            }

            File file = null;
            if (documentFile != null) {
                String mime = null;
                if (documentFile.j()) {
                    mime = documentFile.g();
                    if (mime == null) {
                        String extension = m6.a_2.i(oa.k_2.l(documentFile));

                        if (m6.a_2.b(extension, "bin")) {
                            mime = "application/octet-stream";
                        } else {
                            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            if (mime == null) {
                                mime = "*/*";
                            }
                        }
                    }
                }
                // file stays null when documentFile is null or mime is null. The output open below
                // then fails, and the catch records it.
                if (mime != null) {
                    file = new File(dir, oa.k_2.l(documentFile));
                }
            }
            OutputStream output = context.getContentResolver().openOutputStream(Uri.fromFile(file));
            ContentResolver contentResolver = context.getContentResolver();
            InputStream input = contentResolver.openInputStream(documentFile.h());
            // A null input stream ends the job early, and the callback is not called.
            if (input == null) {
                return j9.j_2.a;
            }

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
                new MediaScanNotifier(context, file);
            }
            input.close();
            if (output != null) {
                output.flush();
            }
            if (output != null) {
                output.close();
                result = j9.j_2.a;
            } else {
                result = null;
            }
        } catch (Throwable e) {
            // Exceptions are captured into result rather than rethrown, so the toast check and the
            // callback below still run.
            result = i2.f_2.d(e);
        }
        Throwable failure = j9.g_2.a(result);
        String message = failure != null ? failure.getMessage() : null;
        if (!(result instanceof j9.f_2)) {
            if ((context instanceof Activity) && showToast) {
                AppPermissionUtils.launch(coroutineScope, ka.p_2.a, 0, new ShowSavedToast2(context, null), 2);
            }
        }

        DebugLogger.log(new Object[0]);

        if (onDownloadCallback != null) {
            onDownloadCallback.k(Boolean.valueOf(message == null));
        }
        return j9.j_2.a;
    }
}
