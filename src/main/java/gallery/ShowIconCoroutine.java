package gallery;

import android.view.View;
import android.widget.ImageButton;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

import kotlin.jvm.functions.Function2;

/**
 * Makes the view visible and sets the button icon. visible true gives the done icon, false the
 * download icon.
 */
public final class ShowIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowIconCoroutine(View view, ImageButton imageButton, boolean z, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.button = imageButton;
        this.visible = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ImageButton imageButton = this.button;
        boolean z = this.visible;
        return new ShowIconCoroutine(this.view, imageButton, z, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowIconCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // 0 is View.VISIBLE. The view is shown whatever the flag's value.
        this.view.setVisibility(0);
        this.button.setImageResource(this.visible ? R.drawable.ic_done : R.drawable.ic_download_colored);
        return Unit.INSTANCE;
    }

    public final ImageButton button;
    public final View view;
    public final boolean visible;
}
