package app.media.detail;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;

import androidx.fragment.app.Fragment;

import logging.DebugLogger;
import logging.LoggerHolder;

/**
 * Универсальный {@link View.OnUnhandledKeyEventListener} для {@link MediaController}.
 *
 * По BACK скрывает MediaController и закрывает Activity фрагмента:
 * kind=0 — MediaFragment, иначе — любой другой фрагмент.
 */
public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
	public final int kind; public final MediaController controller; public final Fragment fragment;

	public UnhandledKeyListener(MediaController controller, Fragment fragment, int kind) { this.kind = kind; this.controller = controller; this.fragment = fragment; }

	@Override
	public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
		MediaController mediaController;
		Fragment host;
		// Both branches behave the same. The kind only decides which fragment type the host is cast
		// to, so a mismatched kind throws ClassCastException.
		switch (this.kind) {
			case 0:
				mediaController = this.controller;
				host = (MediaFragment) this.fragment;
				// Any other key than BACK, or a null event, is left unhandled.
				if(keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				keyEvent.getKeyCode();
				LoggerHolder.logger.getClass();
				DebugLogger.log(new Object[0]);
				// The controller is hidden before the activity finishes. The method returns true
				// even when the fragment has no activity.
				mediaController.hide();
				Activity activity = host.getActivity();
				if(activity != null) {
					activity.finish();
				}
				return true;
			default:
				mediaController = this.controller;
				host = this.fragment;
				if(keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				keyEvent.getKeyCode();
				LoggerHolder.logger.getClass();
				DebugLogger.log(new Object[0]);
				mediaController.hide();
				Activity activity2 = host.getActivity();
				if(activity2 != null) {
					activity2.finish();
				}
				return true;
		}
	}
}
