package app.media.detail;

import android.view.View;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity;

/**
 * Универсальный {@link View.OnClickListener} для кнопок MediaActivity.
 */
public final class MediaClickListener implements View.OnClickListener {
	public final int kind; public final MediaActivity activity;

	public MediaClickListener(MediaActivity activity, int kind) { this.kind = kind; this.activity = activity; }

	@Override
	public final void onClick(View v) {
		// The kind picks the action: 0 confirms delete, 1 reposts, 2 shares and 3 saves. Any other
		// value shows the delete dialog.
		switch (kind) {
			case 0: MediaActivity.onConfirmDelete(activity, v); break;
			case 1: MediaActivity.onRepostClicked(activity, v); break;
			case 2: MediaActivity.onShareClicked(activity, v); break;
			case 3: MediaActivity.onSaveClicked(activity, v); break;
			default: MediaActivity.onDeleteClicked(activity, v); break;
		}
	}
}
