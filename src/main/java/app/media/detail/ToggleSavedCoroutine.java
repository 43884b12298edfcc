/*
 * Coroutine body that only passes a saved flag to activity.toggleSaved. PrepareMediaCoroutine
 * launches it on the main dispatcher. create ignores the scope value because the body never uses
 * it. invoke runs the body once and returns Unit without suspending.
 */
package app.media.detail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity;

import kotlin.jvm.functions.Function2;

public final class ToggleSavedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final boolean isSaved; public final MediaActivity activity;

	public ToggleSavedCoroutine(MediaActivity activity, boolean isSaved, Continuation completion) {
		super(2, completion); this.activity = activity; this.isSaved = isSaved;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ToggleSavedCoroutine(activity, isSaved, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		ToggleSavedCoroutine cont = (ToggleSavedCoroutine) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		cont.invokeSuspend(unit);
		// Because nothing suspends, invokeSuspend always finishes here, so Unit can be returned
		// directly.
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		activity.toggleSaved(isSaved);
		return Unit.INSTANCE;
	}
}
