/*
 * Runs as a coroutine body that copies one file into a target folder with plain file streams and
 * reports the outcome on the main dispatcher. create copies the inputs into a new job that holds
 * the launch scope, and invoke runs it. The folder is created if needed. If it still does not
 * exist, NotifyFalseJob reports false and nothing else runs. A target with the same name is left
 * alone and reported as false, with an already-exists toast for an Activity with showToast set.
 */
package app.directchat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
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
 * Copies sourceFile into the directory targetDir, or the default path when targetDir is null. The copy
 * is named after sourceFile, and callback gets the outcome once.
 */
public final class CopyFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Function1 callback;
    public final File sourceFile;
    public final File targetDir;
    /**
     * Set only by create; used to launch the toast and callback jobs.
     */
    public Object scope;
    public final boolean showToast;

    public CopyFileJob(File targetDir, Context context, File sourceFile, boolean showToast, Function1 callback, Continuation completion) {
        super(2, completion);
        this.targetDir = targetDir;
        this.context = context;
        this.sourceFile = sourceFile;
        this.showToast = showToast;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CopyFileJob copyFileJob = new CopyFileJob(this.targetDir, this.context, this.sourceFile, this.showToast, this.callback, completion);
        copyFileJob.scope = obj;
        return copyFileJob;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyFileJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        File directory = this.targetDir;
        // The fallback path is the storage root string followed directly by the default_path
        // resource string, with no separator added here.
        if (directory == null) {
            directory = new File(FileUtilsKt.getExternalStorageRoot(context) + context.getString(R.string.default_path));
        }
        // The mkdirs result is ignored; the exists check below decides, so a folder that was
        // already there passes too.
        directory.mkdirs();
        if (!directory.exists()) {
            // This early exit tells the callback false through NotifyFalseJob and shows no toast.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NotifyFalseJob(this.callback, null));
            return Unit.INSTANCE;
        }

        final File sourceFile = this.sourceFile;
        // Example: directory /x/Saved and sourceFile a.jpg give /x/Saved/a.jpg.
        final File targetFile = new File(directory.getAbsolutePath() + "/" + this.sourceFile.getName());
        boolean result = false;
        // If sourceFile is missing, nothing is copied and result stays false, with no toast.
        if (sourceFile.exists()) {
            // An existing target is never overwritten; result stays false.
            if (!targetFile.exists()) {
                // Both streams are closed however the copy ends.
                try (InputStream inputStream = new FileInputStream(sourceFile);
                     OutputStream outputStream = new FileOutputStream(targetFile)) {
                    byte[] buffer = new byte[1024];
                    int length = inputStream.read(buffer);
                    // Loops while read returns a positive count; at end of stream read gives -1,
                    // which ends the loop.
                    while (length > 0) {
                        outputStream.write(buffer, 0, length);
                        length = inputStream.read(buffer);
                    }
                    // Runs only after all bytes are written and before the streams are closed.
                    new MediaScanNotifier(context, targetFile);
                    inputStream.close();
                    outputStream.close();
                    if (context instanceof Activity && this.showToast) {
                        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowSavedToast(context, null));
                    }
                    // Set last, so any exception above leaves it false.
                    result = true;
                } catch (Throwable e) {
                    // copy failed; result stays false
                }
            } else if (context instanceof Activity && this.showToast) {
                BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowAlreadyExistsToast(context, null));
            }
        }
        // Runs on every path except the missing-folder exit; NotifyResultJob skips the call when
        // callback is null.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NotifyResultJob(this.callback, result, null));
        return Unit.INSTANCE;
    }
}
