package gallery;

import android.widget.ImageButton;

import coroutine.CoroutineScope;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import support.CrashReporter;

import core.Unit;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

import functions.CoroutineBlock;

import runtime.StatusHolder;

/**
 * Coroutine body that sets the download button's icon from holder.saved. Saved shows the done
 * icon, otherwise the download icon.
 */
public final class DownloadIconUpdater extends SuspendLambda implements CoroutineBlock {
    public DownloadIconUpdater(ImageButton imageButton, StatusHolder statusHolder, Continuation continuation) {
        super(2, continuation);
        this.button = imageButton;
        this.holder = statusHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadIconUpdater(this.button, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadIconUpdater downloadIconUpdater = (DownloadIconUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's result is ignored here, and Unit is always returned.
        downloadIconUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CrashReporter.throwOnFailure(obj);
        // This touches a view, so it must run on the thread that owns the button.
        this.button.setImageResource(this.holder.saved ? R.drawable.ic_done : R.drawable.ic_download_colored);
        return Unit.INSTANCE;
    }

    public final ImageButton button;
    public final StatusHolder holder;
}
