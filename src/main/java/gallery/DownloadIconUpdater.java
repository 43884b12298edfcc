/*
 * Coroutine body that reads a shared BooleanRef at run time and sets the matching icon on an
 * ImageButton. create copies the button and holder into a new instance for each start, and invoke
 * runs that instance's invokeSuspend at once and returns Unit. Because the flag is read only when
 * the body runs, it sees whatever value was stored in the holder before launch.
 */
package gallery;

import android.widget.ImageButton;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Coroutine body that sets the download button's icon from the holder's flag. Saved shows the done
 * icon, otherwise the download icon.
 */
public final class DownloadIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public DownloadIconUpdater(ImageButton imageButton, BooleanRef holder, Continuation continuation) {
        super(2, continuation);
        this.button = imageButton;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadIconUpdater(this.button, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built for each call, so one object can be launched more than once.
        DownloadIconUpdater downloadIconUpdater = (DownloadIconUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadIconUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        this.button.setImageResource(this.holder.element ? R.drawable.ic_done : R.drawable.ic_download_colored);
        return Unit.INSTANCE;
    }

    public final ImageButton button;
    public final BooleanRef holder;
}
