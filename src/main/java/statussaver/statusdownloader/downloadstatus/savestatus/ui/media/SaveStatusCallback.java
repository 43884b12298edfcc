package statussaver.statusdownloader.downloadstatus.savestatus.ui.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * Told on the main thread how the viewer's save ended; a saved status turns the button into
 * "saved".
 */
public final class SaveStatusCallback implements Function1<Boolean, Unit> {
    public final MediaActivity activity;
    public final int kind;

    public SaveStatusCallback(MediaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean saved) {
        // Only a successful save changes the button. A failed one leaves it as it was and never
        // turns it back to unsaved.
        if (saved) {
            activity.toggleSaved(true);
        }
        return Unit.INSTANCE;
    }
}
