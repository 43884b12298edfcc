/*
 * Asks the system media scanner to index one file. The constructor opens a connection with this
 * object as its client, the connected callback requests a scan of the file's absolute path, and
 * the completion callback closes the connection again.
 */
package app.directchat;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {

    public final File                       file;
    public final MediaScannerConnection     connection;


    public MediaScanNotifier(Context context, File file) {

        this.file       = file;
        this.connection = new MediaScannerConnection(context, this);
        this.connection.connect();

    }

    @Override
    public final void onMediaScannerConnected() {

        // A null MIME type lets the scanner infer the type from the file extension.
        if (this.connection != null) this.connection.scanFile(file.getAbsolutePath(), null);

    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {

        Intrinsics.checkNotNullParameter(path, "path");

        if (this.connection != null) this.connection.disconnect();

    }

}
