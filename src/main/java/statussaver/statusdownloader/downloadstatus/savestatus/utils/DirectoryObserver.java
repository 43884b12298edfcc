/*
 * Adapts Android's FileObserver for one directory given as a path string. Each event is forwarded
 * to a three-argument callback as the event code boxed to Integer, the path the system reports
 * relative to that directory, and the watched directory path. Events arrive only after
 * FileObserver's startWatching() is called.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.utils;

import android.os.FileObserver;

import androidx.annotation.Keep;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DirectoryObserver extends FileObserver {
    private final Function3 onEventCallback;
    private final String parentPath;

    public DirectoryObserver(String parentPath, int mask, Function3 onEventCallback) {
        super(parentPath, mask);
        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
        Intrinsics.checkNotNullParameter(onEventCallback, "onEventCallback");
        this.parentPath = parentPath;
        this.onEventCallback = onEventCallback;
    }

    public final String getParentPath() {
        return this.parentPath;
    }

    @Override
    public void onEvent(int event, String path) {
        // The reported path can be null for events that concern the watched directory itself, and
        // it is passed on as it is.
        Function3 callback = this.onEventCallback;
        Integer valueOf = Integer.valueOf(event);
        callback.invoke(valueOf, path, this.parentPath);
    }
}
