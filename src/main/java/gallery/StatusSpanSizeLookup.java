package gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusAdapter;

/**
 * Maps adapter view types to grid spans for both status grids.
 */
public final class StatusSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StatusAdapter spanAdapter;

    public StatusSpanSizeLookup(StatusAdapter statusAdapter) {
        this.spanAdapter = statusAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        // Items of view type 2 span three columns, all others one
        if (this.spanAdapter.getItemViewType(i) == 2) {
            return 3;
        }
        return 1;
    }
}
