/*
 * Reacts to one consent event per run, as a Kotlin two-argument suspend lambda that holds the
 * splash activity. create copies the activity into a fresh instance and stores the event, and
 * invoke runs that instance to completion. invokeSuspend branches on the event type: a failure
 * logs and invokes the activity's navigator, a ready form is shown with a SplashResultHandler
 * callback, a not-required event only logs, and a completed event calls proceed. Showing the form
 * pauses the activity here, and SplashResultHandler resumes it when the form closes.
 */
package splash;

import android.os.Looper;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.ResultKt;
import consent.ConsentCompleted;
import consent.ConsentEvent;
import consent.ConsentFailed;
import consent.ConsentFormReady;
import consent.ConsentNotRequired;
import logging.DebugLogger;
import logging.LoggerHolder;

public final class ConsentFormCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final SplashActivity activity;

    public ConsentFormCoroutine(SplashActivity splashActivity, Continuation completion) {
        super(2, completion);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ConsentFormCoroutine consentFormCoroutine = new ConsentFormCoroutine(this.activity, completion);
        consentFormCoroutine.event = obj;
        return consentFormCoroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A first argument that is not a ConsentEvent fails this cast with ClassCastException
        // before any branch runs.
        ConsentFormCoroutine coroutine = (ConsentFormCoroutine) create((ConsentEvent) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // This rethrows only when the outcome is a failed Result; invoke passes Unit, so on that
        // path it never throws.
        ResultKt.throwOnFailure(outcome);
        ConsentEvent event = (ConsentEvent) this.event;
        boolean failed = event instanceof ConsentFailed;
        SplashActivity splashActivity = this.activity;
        if (failed) {
            DebugLogger debugLogger = LoggerHolder.logger;
            FormError error = ((ConsentFailed) event).error;
            Object[] emptyArgs = new Object[0];
            debugLogger.getClass();
            DebugLogger.log(emptyArgs);
            splashActivity.navigator.invoke();
        } else if (event instanceof ConsentFormReady) {
            DebugLogger debugLogger = LoggerHolder.logger;
            ConsentFormReady formReady = (ConsentFormReady) event;
            Objects.toString(formReady.form);
            Object[] emptyArgs = new Object[0];
            debugLogger.getClass();
            DebugLogger.log(emptyArgs);

            SplashResultHandler resultHandler = new SplashResultHandler(splashActivity);
            ConsentForm consentForm = formReady.form;
            consentForm.getClass();
            // The main-thread check runs before show, so a call from a worker thread throws
            // IllegalStateException and the form is never displayed.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // The form calls the handler back when it closes.
            consentForm.show(splashActivity, resultHandler::onConsentResult);
            // The manual onPause is paired with the onResume in
            // SplashResultHandler.onConsentResult, which runs when the form is dismissed.
            splashActivity.onPause();
        } else if (Objects.equals(event, ConsentNotRequired.INSTANCE)) {
            DebugLogger debugLogger = LoggerHolder.logger;
            Object[] emptyArgs = new Object[0];
            debugLogger.getClass();
            DebugLogger.log(emptyArgs);
        } else if (event instanceof ConsentCompleted) {
            splashActivity.proceed();
        }
        // The body has no suspension point, so a single invokeSuspend call always finishes with
        // Unit.
        return Unit.INSTANCE;
    }
}
