package gallery;

import android.widget.ImageButton;

import coroutine.CoroutineScope;
import coroutine.Dispatchers;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import support.CrashReporter;

import core.Unit;

import helpers.AppPermissionUtils;

import dispatch.IoDispatcher;

import scheduling.DefaultScheduler;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;

import functions.CoroutineBlock;

import runtime.StatusHolder;

/**
 * Copies the status's saved state into the holder, then launches DownloadIconUpdater to show it on
 * the button.
 */
public final class SaveStateCoroutine extends SuspendLambda implements CoroutineBlock {
    public Object scope;

    public SaveStateCoroutine(StatusHolder statusHolder, Status status, ImageButton imageButton, Continuation continuation) {
        super(2, continuation);
        this.holder = statusHolder;
        this.status = status;
        this.button = imageButton;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Status status = this.status;
        ImageButton imageButton = this.button;
        SaveStateCoroutine saveStateCoroutine = new SaveStateCoroutine(this.holder, status, imageButton, continuation);
        // The scope is kept so that invokeSuspend can launch the child coroutine in it.
        saveStateCoroutine.scope = obj;
        return saveStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CrashReporter.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        boolean saved = this.status.isSaved();
        StatusHolder holder = this.holder;
        // The holder is written before the child is launched, so the child reads the value just
        // computed.
        holder.saved = saved;
        DefaultScheduler defaultScheduler = Dispatchers.INSTANCE;
        // Returns the launched job, not Unit.
        return AppPermissionUtils.launchCoroutine(coroutineScope, IoDispatcher.INSTANCE, 0, new DownloadIconUpdater(this.button, holder, (Continuation) null), 2);
    }

    public final StatusHolder holder;
    public final ImageButton button;
    public final Status status;
}
