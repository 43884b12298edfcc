/*
 * Forwards FileObserver events on a directory given as a File to a three-argument callback, as the
 * other observer does. It logs once per event and converts the directory to its absolute path
 * string, so callers receive the same argument shapes as the string-based observer.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.utils;

import android.os.FileObserver;

import androidx.annotation.Keep;

import logging.LoggerHolder;

import java.io.File;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DirectoryObserverNew extends FileObserver {
    private final Function3 onEventCallback;
    private final File parentPath;

    public DirectoryObserverNew(File parentPath, int mask, Function3 onEventCallback) {
        super(parentPath, mask);
        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
        Intrinsics.checkNotNullParameter(onEventCallback, "onEventCallback");
        this.parentPath = parentPath;
        this.onEventCallback = onEventCallback;
    }

    public final File getParentPath() {
        return this.parentPath;
    }

    @Override
    public void onEvent(int event, String path) {
        LoggerHolder.logger.log(new Object[0]);
        // The absolute path is computed again on each event rather than cached.
        this.onEventCallback.invoke(Integer.valueOf(event), path, this.parentPath.getAbsolutePath());
    }
}
