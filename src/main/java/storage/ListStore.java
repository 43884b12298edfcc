package storage;

import android.content.Context;
import android.content.Intent;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity;

/**
 * Hands a status list to the media viewer: starts MediaActivity with the list as Gson JSON and the
 * position to open at.
 */
public final class ListStore {
    private ListStore() {
    }

    public static void openViewer(int position, Context context, String listJson) {
        // MediaActivity reads the list and position back under these keys.
        Intent intent = new Intent(context, MediaActivity.class)
                .putExtra("status_list_key", listJson)
                .putExtra("position_key", position);
        // Started without NEW_TASK, this needs an activity context.
        context.startActivity(intent);
    }
}
