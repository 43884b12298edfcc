/*
 * MediaController tied to a MediaFragment: on BACK it hides itself and finishes the fragment's
 * activity. Both show overloads ignore any requested timeout and pass Integer.MAX_VALUE, so the
 * controller stays visible until hidden. Any throwable raised while showing is caught and
 * discarded.
 */
package app.media.detail;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

import logging.DebugLogger;
import logging.LoggerHolder;

import kotlin.ResultKt;

public final class MediaControllerWithBack extends MediaController {
	public final MediaFragment fragment;

	public MediaControllerWithBack(Context context, MediaFragment mediaFragment) {
		super(context);
		this.fragment = mediaFragment;
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// Only BACK is intercepted. It hides the controller and also finishes the host
		// activity.
		if(keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(keyEvent);
		}
		keyEvent.getKeyCode();
		LoggerHolder.logger.getClass();
		DebugLogger.log(new Object[0]);
		hide();
		// getActivity is null once the fragment is detached; then the controller is only hidden.
		Activity activity = this.fragment.getActivity();
		if(activity != null) {
			activity.finish();
		}
		// Returning true consumes BACK, so it is not dispatched any further.
		return true;
	}

	@Override
	public final void show() {
		try {
			// Integer.MAX_VALUE ms is 2147483647 ms, about 24.8 days.
			super.show(Integer.MAX_VALUE);
		} catch(Throwable e) {
			ResultKt.createFailure(e);
		}
	}

	@Override
	public final void show(int timeout) {
		try {
			super.show(Integer.MAX_VALUE);
		} catch(Throwable e) {
			ResultKt.createFailure(e);
		}
	}
}
