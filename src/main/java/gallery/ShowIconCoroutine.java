/*
 * UI step that takes its three inputs as fixed constructor values rather than from a shared
 * holder. create copies the view, the button and the flag into a new instance, and invoke runs
 * that instance at once. invokeSuspend first makes the view visible and then chooses the icon.
 */
package gallery;

import android.view.View;
import android.widget.ImageButton;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

import kotlin.jvm.functions.Function2;

/**
 * Makes the view visible and sets the button icon. saved true gives the done icon, false the
 * download icon.
 */
public final class ShowIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * saved is fixed when the object is built, so later changes to the status are not reflected.
     */
    public ShowIconCoroutine(View view, ImageButton imageButton, boolean saved, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.button = imageButton;
        this.saved = saved;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ImageButton imageButton = this.button;
        boolean saved = this.saved;
        return new ShowIconCoroutine(this.view, imageButton, saved, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns the Unit produced by invokeSuspend.
        return ((ShowIconCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before any view is changed.
        ResultKt.throwOnFailure(obj);
        // The view is shown whatever the flag's value.
        this.view.setVisibility(View.VISIBLE);
        this.button.setImageResource(this.saved ? R.drawable.ic_done : R.drawable.ic_download_colored);
        return Unit.INSTANCE;
    }

    public final ImageButton button;
    public final View view;
    public final boolean saved;
}
