package gallery;

import android.view.View;
import android.widget.ImageButton;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.fragment.LiveStatusItemHolder;

import functions.PageTitleCallback;

import runtime.StatusHolder;

/**
 * The status tile's item and save clicks, actionIds 0 and 1 of ClickActionListener in the build
 * this code comes from. LiveStatusItemHolder handles both clicks itself, so this stays out of the
 * build.
 */
final class TileClickActions implements View.OnClickListener {
    final int actionId;
    final Object target;
    final Object callback;
    final Object argument;

    /**
     * Shortcut for actionId 1, the live-status download button.
     */
    TileClickActions(StatusHolder statusHolder, ImageButton imageButton, Status status) {
        this.actionId = 1;
        this.target = statusHolder;
        this.callback = imageButton;
        this.argument = status;
    }

    @Override
    public void onClick(View view) {
        Object obj = this.argument;
        Object obj2 = this.target;
        Object callback = this.callback;
        switch (actionId) {
            case 0:
                LiveStatusItemHolder.onBind$lambda$0((PageTitleCallback) obj2, (Status) obj, (View) callback, view);
                return;
            case 1:
                LiveStatusItemHolder.onBind$onBind((StatusHolder) obj2, (ImageButton) callback, (Status) obj, view);
                return;
        }
    }
}
