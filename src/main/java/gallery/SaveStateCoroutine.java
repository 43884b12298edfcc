/*
 * Reads whether a status is already saved, stores the answer in a shared BooleanRef, and then
 * launches DownloadIconUpdater on the main dispatcher, where the button icon is set from that
 * flag. create records the receiving CoroutineScope in scope, so that invokeSuspend can launch the
 * child into the same scope. invoke chains create and invokeSuspend and returns the launched Job
 * instead of Unit.
 */
package gallery;

import android.widget.ImageButton;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class SaveStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null until create sets it; invokeSuspend casts it to CoroutineScope to launch the child.
     */
    public Object scope;

    public SaveStateCoroutine(BooleanRef holder, Status status, ImageButton imageButton, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.status = status;
        this.button = imageButton;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Status status = this.status;
        ImageButton imageButton = this.button;
        SaveStateCoroutine saveStateCoroutine = new SaveStateCoroutine(this.holder, status, imageButton, continuation);
        saveStateCoroutine.scope = obj;
        return saveStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // isSaved() runs on whatever dispatcher started this coroutine, before the switch to the
        // main dispatcher.
        boolean saved = this.status.isSaved();
        BooleanRef holder = this.holder;
        // The write must happen before launch, because the child reads this same holder when it
        // runs.
        holder.element = saved;
        // DEFAULT start schedules the child immediately; the returned Job is the result of this
        // coroutine body.
        return BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DownloadIconUpdater(this.button, holder, null));
    }

    public final BooleanRef holder;
    public final ImageButton button;
    public final Status status;
}
