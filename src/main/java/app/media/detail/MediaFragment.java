/*
 * One page of the media viewer: it lazily reads a Status from its arguments, inflates a layout
 * holding an ImageView and a VideoView, and shows whichever matches the status type. Images load
 * through Glide with ImageZoomTarget for zooming. Videos get a path, a VideoPreparedListener and a
 * MediaControllerWithBack anchored to the VideoView. Playback follows the user-visible hint:
 * becoming visible starts the video and shows the controller, while becoming hidden or pausing
 * stops it and hides the controller. The binding exists only from onCreateView until
 * onDestroyView; videoView and mediaController stay null until onViewCreated fills them, so
 * earlier calls find nothing to act on.
 */
package app.media.detail;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.DebugLogger;
import logging.LoggerHolder;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.databinding.FrMediaItemBinding;
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType;

public final class MediaFragment extends Fragment {
	public FrMediaItemBinding binding;
	public MediaControllerWithBack mediaController;
	/**
	 * Evaluated on first getValue in onViewCreated; yields null when there are no arguments or no
	 * "status_data_key" entry, so arguments must be set before the view is created.
	 */
	public final Lazy status;
	public VideoView videoView;

	public MediaFragment() {
		Function0 initializer = () -> getArguments() != null ? getArguments().getSerializable("status_data_key") : null;
		this.status = LazyKt.lazy(initializer);
	}

	/**
	 * Both fields may be null before onViewCreated, and then nothing happens; any throwable from
	 * pause or hide is caught and discarded.
	 */
	public final void pausePlayback() {
		try {
			VideoView videoView = this.videoView;
			if(videoView != null) {
				videoView.pause();
			}
			MediaController mediaController = this.mediaController;
			if(mediaController != null) {
				mediaController.hide();
			}
		} catch(Throwable e) {
			ResultKt.createFailure(e);
		}
	}

	/**
	 * result is Unit after showing, null when there is no controller, or a Result.Failure if show
	 * threw; only the failure case is logged.
	 */
	public final void showController() {
		Object result;
		try {
			MediaControllerWithBack mediaControllerWithBack = this.mediaController;
			if(mediaControllerWithBack != null) {
				mediaControllerWithBack.show(Integer.MAX_VALUE);
				result = Unit.INSTANCE;
			} else {
				result = null;
			}
		} catch(Throwable e) {
			result = ResultKt.createFailure(e);
		}
		if(result instanceof Result.Failure) {
			LoggerHolder.logger.getClass();
			DebugLogger.log(new Object[0]);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View view = layoutInflater.inflate(R.layout.fr_media_item, viewGroup, false);
		int missingId = R.id.iv_detail;
		// missingId tracks the id being checked, so the exception below names the first required view that
		// is missing.
		ImageView imageView = view.findViewById(R.id.iv_detail);
		if(imageView != null) {
			missingId = R.id.vv_detail;
			VideoView videoView = view.findViewById(R.id.vv_detail);
			if(videoView != null) {
				// Assumes the layout root is a ConstraintLayout; any other root type throws
				// ClassCastException.
				ConstraintLayout constraintLayout = (ConstraintLayout) view;
				this.binding = new FrMediaItemBinding(constraintLayout, imageView, videoView);
				return constraintLayout;
			}
		}
		// getResourceName returns the full package:type/entry form, so the message names the exact
		// view.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding releases the destroyed view hierarchy; onViewCreated dereferences
		// it, so it relies on running between onCreateView and onDestroyView.
		this.binding = null;
	}

	@Override
	public final void onPause() {
		super.onPause();
		pausePlayback();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only the visible page shows its controller on resume; the video itself is not restarted
		// here.
		if(getUserVisibleHint()) {
			showController();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		FrMediaItemBinding layoutBinding = this.binding;
		ImageView imageView = layoutBinding.ivDetail;
		FrMediaItemBinding layoutBinding2 = this.binding;
		this.videoView = layoutBinding2.vvDetail;
		Status status = (Status) this.status.getValue();
		// A null status leaves both views as the layout inflated them.
		if(status != null) {
			// Any type other than IMAGE is handled as video.
			if(status.getType() == StatusType.IMAGE) {
				try {
					VideoView videoView = this.videoView;
					if(videoView != null) {
						videoView.setVisibility(View.GONE);
					}
				} catch(Throwable e) {
					ResultKt.createFailure(e);
				}
				imageView.setVisibility(View.VISIBLE);
				Context context = getContext();
				// getContext is null when detached; then the image is never requested.
				if(context != null) {
					RequestManager requestManager = Glide.with(context);
					String path = status.getPath();
					requestManager.getClass();
					requestManager.load(path).listener(new ImageZoomTarget(imageView, context)).into(imageView);
				}
			} else {
				VideoView videoView2 = this.videoView;
				if(videoView2 != null) {
					videoView2.setVisibility(View.VISIBLE);
				}
				imageView.setVisibility(View.GONE);
				VideoView videoView3 = this.videoView;
				if(videoView3 != null) {
					videoView3.setVideoPath(status.getPath());
				}
				// Only the visible page starts at once; other pages wait for
				// setUserVisibleHint(true).
				if(getUserVisibleHint()) {
					try {
						VideoView videoView4 = this.videoView;
						if(videoView4 != null) {
							videoView4.start();
						}
						showController();
					} catch(Throwable e2) {
						ResultKt.createFailure(e2);
					}
				}
				VideoView videoView5 = this.videoView;
				if(videoView5 != null) {
					// Once the player is prepared, the listener recolours the controller's first
					// child.
					videoView5.setOnPreparedListener(new VideoPreparedListener(this));
				}
				Context context2 = getContext();
				if(context2 != null) {
					MediaControllerWithBack mediaControllerWithBack = new MediaControllerWithBack(context2, this);
					this.mediaController = mediaControllerWithBack;
					// addOnUnhandledKeyEventListener exists from API 28; below that, BACK is
					// handled only by MediaControllerWithBack.dispatchKeyEvent. Kind 0 casts the
					// host to MediaFragment.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						mediaControllerWithBack.addOnUnhandledKeyEventListener(new UnhandledKeyListener(mediaControllerWithBack, this, 0));
					}
					mediaControllerWithBack.setAnchorView(this.videoView);
					// getDimension returns pixels as a float, truncated here to an int bottom
					// margin.
					int bottomMargin = (int) mediaControllerWithBack.getResources().getDimension(R.dimen.media_btns_height);
					ViewGroup.LayoutParams layoutParams = mediaControllerWithBack.getLayoutParams();
					FrameLayout.LayoutParams layoutParams2 = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
					// The margin is applied only when the controller's params are
					// FrameLayout.LayoutParams; other or null params are left unchanged.
					if(layoutParams2 != null) {
						layoutParams2.setMargins(0, 0, 0, bottomMargin);
					}
					VideoView videoView6 = this.videoView;
					if(videoView6 != null) {
						videoView6.setMediaController(mediaControllerWithBack);
					}
				}
			}
		}
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		// Any throwable from start or showController is caught and discarded.
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser) {
			try {
				VideoView videoView = this.videoView;
				if(videoView != null) {
					videoView.start();
				}
				showController();
			} catch(Throwable e) {
				ResultKt.createFailure(e);
			}
			// Returning here keeps pausePlayback for the hidden case only.
			return;
		}
		pausePlayback();
	}
}
