/*
 * Runs as a coroutine body that shows a short already-exists toast. CopyFileJob launches it on the
 * main dispatcher when the target file is already present and the context is an Activity with
 * showToast set. create carries the stored context into each new instance.
 */
package app.directchat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.widget.Toast;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

public final class ShowAlreadyExistsToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ShowAlreadyExistsToast(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowAlreadyExistsToast(this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowAlreadyExistsToast) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // The text is resolved from resources with the stored context on each run.
        String string = context.getString(R.string.already_exists);
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
