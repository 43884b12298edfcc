package app.directchat;

import android.app.Activity;
import android.content.Context;

import fa.y_2;

import helpers.AppPermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;

/**
 * Copies destination into the directory source, or the default path when source is null. The copy
 * is named after destination, and callback gets the outcome once.
 */
public final class CopyFileJob extends o9.g_2 implements v9.p_2 {
    public final Context context;
    public final v9.l_2 callback;
    public final File destination;
    public final File source;
    public Object scope;
    public final boolean showToast;

    public CopyFileJob(File source, Context context, File dist, boolean showToast, v9.l_2 callback, m9.e_2 completion) {
        super(2, completion);
        this.source = source;
        this.context = context;
        this.destination = dist;
        this.showToast = showToast;
        this.callback = callback;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 completion) {
        CopyFileJob copyFileJob = new CopyFileJob(this.source, this.context, this.destination, this.showToast, this.callback, completion);
        copyFileJob.scope = obj;
        return copyFileJob;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((CopyFileJob) c(scope, (m9.e_2) completion)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        n9.a_2 suspended = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        y_2 coroutineScope = (y_2) this.scope;
        Context context = this.context;
        File file = this.source;
        if (file == null) {
            // The storage root and default_path are joined without a separator.
            file = new File(FileUtilsKt.getExternalStorageRoot(context) + context.getString(R.string.default_path));
        }
        // The mkdirs result is ignored and exists() decides. If the directory is still missing,
        // callback gets false and no toast shows.
        file.mkdirs();
        if (!file.exists()) {
            AppPermissionUtils.launch(coroutineScope, ka.p_2.a, 0, new NotifyFalseJob(this.callback, null), 2);
            return j9.j_2.a;
        }

        final File destination = this.destination;
        // Example: directory /x/Saved and destination a.jpg give /x/Saved/a.jpg.
        final File files = new File(file.getAbsolutePath() + "/" + this.destination.getName());
        boolean result = false;
        // If destination is missing, nothing is copied and result stays false, with no toast.
        if (destination.exists()) {
            // An existing target is never overwritten. Only the already-exists toast shows, and
            // result stays false.
            if (!files.exists()) {
                try {
                    InputStream inputStream = new FileInputStream(destination);
                    OutputStream outputStream = new FileOutputStream(files);
                    byte[] buffer = new byte[1024];
                    int length = inputStream.read(buffer);
                    while (length > 0) {
                        outputStream.write(buffer, 0, length);
                        length = inputStream.read(buffer);
                    }
                    new MediaScanNotifier(context, files);
                    inputStream.close();
                    outputStream.close();
                    if (context instanceof Activity && this.showToast) {
                        AppPermissionUtils.launch(coroutineScope, ka.p_2.a, 0, new ShowSavedToast(context, null), 2);
                    }
                    // Any failure before this line leaves result false.
                    result = true;
                } catch (Throwable e) {
                    // copy failed; result stays false
                }
            } else if (context instanceof Activity && this.showToast) {
                AppPermissionUtils.launch(coroutineScope, ka.p_2.a, 0, new ShowAlreadyExistsToast(context, null), 2);
            }
        }
        // Reached on every path past the directory check, so callback gets exactly one result.
        AppPermissionUtils.launch(coroutineScope, ka.p_2.a, 0, new NotifyResultJob(this.callback, result, null), 2);
        return j9.j_2.a;
    }
}
