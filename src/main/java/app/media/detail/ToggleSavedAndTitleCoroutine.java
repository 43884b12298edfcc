/*
 * Main-thread step that follows CurrentStatusSaveCoroutine: it passes the saved flag to the
 * activity and sets the title built from the status path. The body never suspends and needs no
 * scope, so create ignores the scope value. invoke creates an instance and runs the body once,
 * returning Unit.
 */
package app.media.detail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity;

import kotlin.jvm.functions.Function2;

import text.TitleFormatter;

public final class ToggleSavedAndTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final boolean isSaved; public final MediaActivity activity; public final Status status;

	public ToggleSavedAndTitleCoroutine(MediaActivity activity, boolean isSaved, Status status, Continuation completion) {
		super(2, completion); this.activity = activity; this.isSaved = isSaved; this.status = status;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ToggleSavedAndTitleCoroutine(activity, isSaved, status, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		ToggleSavedAndTitleCoroutine cont = (ToggleSavedAndTitleCoroutine) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		// The body completes in one call, so its return value is dropped and Unit is returned
		// directly.
		cont.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows only if resumed with a Result.Failure; the normal start passes Unit.
		ResultKt.throwOnFailure(obj);
		activity.toggleSaved(isSaved);
		// This runs on the main dispatcher chosen by the launching coroutine, where activity UI
		// calls belong.
		activity.setTitle(TitleFormatter.fromPath(activity, status.getPath()));
		return Unit.INSTANCE;
	}
}
