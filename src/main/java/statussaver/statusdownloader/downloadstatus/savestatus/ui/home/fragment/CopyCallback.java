package statussaver.statusdownloader.downloadstatus.savestatus.ui.home.fragment;

import android.view.View;
import android.widget.ImageButton;

import gallery.ShowIconCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Told how a save from a status tile ended: keeps the tile's saved flag and, on the main thread,
 * shows the save button again with the done icon, or the download icon when nothing was saved.
 */
public final class CopyCallback implements Function1<Boolean, Unit> {
    public final BooleanRef isSaved;
    public final View view;
    public final ImageButton button;
    public final int kind;

    public CopyCallback(BooleanRef isSaved, View view, ImageButton button, int kind) {
        this.isSaved = isSaved;
        this.view = view;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean saved) {
        // The flag is stored on the calling thread before the icon change is launched, so a read
        // of isSaved right after this call already sees the result.
        isSaved.element = saved;
        // Only the view work goes to the main dispatcher. GlobalScope ties the launch to no
        // lifecycle, so it still runs after the tile's screen is gone.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowIconCoroutine(view, button, saved, null));
        return Unit.INSTANCE;
    }
}
