/*
 * Once the video player is prepared, colours the first child of the fragment's media controller
 * with detail_toolbar_color. Nothing happens when the controller has not been created or has no
 * children.
 */
package app.media.detail;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final MediaFragment fragment;

	public VideoPreparedListener(MediaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		MediaFragment fragment = this.fragment;
		ViewGroup viewGroup = fragment.mediaController;
		if(viewGroup != null) {
			View viewChildAt = viewGroup.getChildAt(0);
			if(viewChildAt != null) {
				// The colour is resolved through the video view's context.
				View view = fragment.videoView;
				viewChildAt.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.detail_toolbar_color));
			}
		}
	}
}
