package statussaver.statusdownloader.downloadstatus.savestatus.ui.media;


/**
 * Shows the viewer's save button as saved or not, posted by MediaActivity.toggleSaved.
 */
public final class SavedStateRunnable implements Runnable {
    public final MediaActivity activity;
    public final boolean saved;
    public final int kind;

    public SavedStateRunnable(MediaActivity activity, boolean saved, int kind) {
        this.activity = activity;
        this.saved = saved;
        this.kind = kind;
    }

    @Override
    public void run() {
        // This passes the flag captured when the runnable was posted, so each toggle posts its own
        // runnable instead of changing an earlier one.
        MediaActivity.onSavedStateChanged(activity, saved);
    }
}
