/*
 * Suspend lambda that checks whether the given status is already saved and then hands the answer
 * to the main thread. MediaPageChangeListener launches it on the IO dispatcher, so the file lookup
 * in invokeSuspend runs off the UI thread. The result goes to ToggleSavedAndTitleCoroutine,
 * launched in the same scope on the main dispatcher, which updates the save state and title.
 * create copies the captured activity, status and pager into a fresh instance and stores the
 * scope, and invoke builds that instance and runs it at once.
 */
package app.media.detail;

import com.bogdwellers.pinchtozoom.view.ImageViewPager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import logging.DebugLogger;
import logging.LoggerHolder;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;

import kotlin.jvm.functions.Function2;

public final class CurrentStatusSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object scope; public final MediaActivity activity; public final Status status; public final ImageViewPager pager;

	public CurrentStatusSaveCoroutine(MediaActivity activity, Status status, ImageViewPager pager, Continuation completion) {
		super(2, completion); this.activity = activity; this.status = status; this.pager = pager;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		CurrentStatusSaveCoroutine cont = new CurrentStatusSaveCoroutine(activity, status, pager, completion);
		// invokeSuspend reads the scope back to launch the follow-up job; an instance made only by
		// the constructor has a null scope.
		cont.scope = value;
		return cont;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((CurrentStatusSaveCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		final CoroutineScope scope = (CoroutineScope) this.scope;
		// On the first start the resume value is Unit, so this passes; a Result.Failure would be
		// rethrown here.
		ResultKt.throwOnFailure(obj);
		final boolean isSaved = FileUtilsKt.fileExists(activity, status.getDisplayName());
		pager.getCurrentItem();
		LoggerHolder.logger.getClass();
		DebugLogger.log(new Object[0]);
		// Launching into the captured scope makes the UI update a child of this coroutine,
		// cancelled with it; the returned Job becomes this lambda's result.
		return BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new ToggleSavedAndTitleCoroutine(activity, isSaved, status, null));
	}
}
