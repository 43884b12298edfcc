/*
 * Runs as a coroutine body that tells a Boolean callback false; CopyFileJob uses it when the
 * target folder cannot be made. It keeps no scope, so create drops the scope argument. A null
 * callback makes the run do nothing.
 */
package app.directchat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotifyFalseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public NotifyFalseJob(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new NotifyFalseJob(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotifyFalseJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Function1 callback = this.callback;
        if (callback == null) {
            return Unit.INSTANCE;
        }
        // Boolean.FALSE is passed boxed, because Function1 takes an Object.
        callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
