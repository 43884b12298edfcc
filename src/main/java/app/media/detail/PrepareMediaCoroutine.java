/*
 * Suspend lambda shaped like CurrentStatusSaveCoroutine, but keyed by a bare display name, and it
 * updates only the saved state, not the title. create copies the captured activity and name into a
 * new instance and stores the scope. invoke builds that instance and runs it at once.
 * invokeSuspend does the file check on whatever dispatcher the caller launched with and posts the
 * result to the main dispatcher.
 */
package app.media.detail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;

import kotlin.jvm.functions.Function2;

/**
 * Checks whether displayName is already saved, then launches ToggleSavedCoroutine on the main dispatcher
 * with the answer.
 */
public final class PrepareMediaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object scope; public final MediaActivity activity; public final String displayName;

	public PrepareMediaCoroutine(MediaActivity activity, String displayName, Continuation completion) {
		super(2, completion); this.activity = activity; this.displayName = displayName;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		PrepareMediaCoroutine cont = new PrepareMediaCoroutine(activity, displayName, completion);
		// The scope must be stored here because invokeSuspend launches the follow-up job into it;
		// without it the launch has no scope.
		cont.scope = value;
		return cont;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((PrepareMediaCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		final CoroutineScope scope = (CoroutineScope) this.scope;
		// The first resume value is Unit, so this passes; a Result.Failure would be rethrown.
		ResultKt.throwOnFailure(obj);
		// This checks the given display name, as CurrentStatusSaveCoroutine does for its status.
		final boolean isSaved = FileUtilsKt.fileExists(activity, displayName);
		// The returned Job, not a Boolean, is the lambda's result.
		return BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new ToggleSavedCoroutine(activity, isSaved, null));
	}
}
