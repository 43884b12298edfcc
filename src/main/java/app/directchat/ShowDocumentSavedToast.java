/*
 * Runs as a coroutine body that shows a short saved toast. CopyDocumentJob launches it on the main
 * dispatcher after a copy whose result is not a failure. The context is kept from construction and
 * reused by each instance that create makes.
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

public final class ShowDocumentSavedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ShowDocumentSavedToast(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowDocumentSavedToast(this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowDocumentSavedToast) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Toast.makeText with a resource id looks up the string itself.
        Toast.makeText(this.context, R.string.saved, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
