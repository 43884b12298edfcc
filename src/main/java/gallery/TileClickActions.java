/*
 * One click listener for a status tile. Its only constructor sets actionId 1, so onClick hands the
 * BooleanRef, the image button, the status and the clicked view to
 * LiveStatusItemHolder.onBind$onBind. Case 0 would cast the same fields to a Function1, a Status
 * and a View for onBind$lambda$0.
 */
package gallery;

import android.view.View;
import android.widget.ImageButton;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.fragment.LiveStatusItemHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * The status tile's item and save clicks, actionIds 0 and 1 of ClickActionListener in another
 * version. LiveStatusItemHolder handles both clicks itself.
 */
final class TileClickActions implements View.OnClickListener {
    /**
     * Selects which case onClick runs; the casts there hold only while the fields were stored for
     * that same case.
     */
    final int actionId;
    /**
     * Kept as Object so one field layout serves both cases; case 1 needs a BooleanRef here.
     */
    final Object target;
    final Object callback;
    final Object argument;

    TileClickActions(BooleanRef holder, ImageButton imageButton, Status status) {
        this.actionId = 1;
        this.target = holder;
        this.callback = imageButton;
        this.argument = status;
    }

    @Override
    public void onClick(View view) {
        Object obj = this.argument;
        Object obj2 = this.target;
        Object callback = this.callback;
        // Any actionId other than 0 or 1 makes the click do nothing.
        switch (actionId) {
            case 0:
                LiveStatusItemHolder.onBind$lambda$0((Function1) obj2, (Status) obj, (View) callback, view);
                return;
            case 1:
                LiveStatusItemHolder.onBind$onBind((BooleanRef) obj2, (ImageButton) callback, (Status) obj, view);
                return;
        }
    }
}
