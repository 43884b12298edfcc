/*
 * Runs as a coroutine body that passes a fixed Boolean to a callback; the copy jobs launch it on
 * the main dispatcher, so the callback runs there. value is captured at construction and carried
 * into each instance that create makes. A null callback is skipped.
 */
package app.directchat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotifyResultJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 callback;
    public final boolean value;

    public NotifyResultJob(Function1 callback, boolean value, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new NotifyResultJob(this.callback, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotifyResultJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Function1 callback = this.callback;
        if (callback == null) {
            return Unit.INSTANCE;
        }
        // value is boxed because Function1 takes an Object.
        callback.invoke(Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
