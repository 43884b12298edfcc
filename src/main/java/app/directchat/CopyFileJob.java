package app.directchat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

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
public final class CopyFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Function1 callback;
    public final File destination;
    public final File source;
    public Object scope;
    public final boolean showToast;

    public CopyFileJob(File source, Context context, File dist, boolean showToast, Function1 callback, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.context = context;
        this.destination = dist;
        this.showToast = showToast;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CopyFileJob copyFileJob = new CopyFileJob(this.source, this.context, this.destination, this.showToast, this.callback, completion);
        copyFileJob.scope = obj;
        return copyFileJob;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyFileJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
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
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NotifyFalseJob(this.callback, null));
            return Unit.INSTANCE;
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
                // Both streams are closed however the copy ends.
                try (InputStream inputStream = new FileInputStream(destination);
                     OutputStream outputStream = new FileOutputStream(files)) {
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
                        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowSavedToast(context, null));
                    }
                    // Any failure before this line leaves result false.
                    result = true;
                } catch (Throwable e) {
                    // copy failed; result stays false
                }
            } else if (context instanceof Activity && this.showToast) {
                BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowAlreadyExistsToast(context, null));
            }
        }
        // Reached on every path past the directory check, so callback gets exactly one result.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NotifyResultJob(this.callback, result, null));
        return Unit.INSTANCE;
    }
}
