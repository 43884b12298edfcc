/*
 * Tells a GridLayoutManager how many columns each position occupies, based on the view type the
 * adapter reports for that position. The adapter is held by reference, so each answer reflects its
 * current data.
 */
package gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusAdapter;

public final class StatusSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StatusAdapter adapter;

    public StatusSpanSizeLookup(StatusAdapter statusAdapter) {
        this.adapter = statusAdapter;
    }

    @Override
    public final int getSpanSize(int position) {
        // Items of view type 2 span three columns, all others one
        if (this.adapter.getItemViewType(position) == 2) {
            // A width of three assumes the grid has at least three columns.
            return 3;
        }
        return 1;
    }
}
