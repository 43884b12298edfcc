package splash;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity;

import x5.b0_2;
import x5.i_2;
import x5.k_2;
import x5.v0_2;

import common.CrashReporter;
import consent.ConsentCompleted;
import consent.ConsentEvent;
import consent.ConsentFailed;
import consent.ConsentFormReady;
import consent.ConsentNotRequired;
import logging.DebugLogger;
import logging.LoggerHolder;

/**
 * Handles each consent event; there is no suspension point, so it runs to the end in one step.
 */
public final class ConsentFormCoroutine extends SuspendLambda implements Function2 {
    public Object result;
    public final SplashActivity activity;

    public ConsentFormCoroutine(SplashActivity splashActivity, Continuation completion) {
        super(2, completion);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ConsentFormCoroutine consentFormCoroutine = new ConsentFormCoroutine(this.activity, completion);
        consentFormCoroutine.result = obj;
        return consentFormCoroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ConsentFormCoroutine coroutine = (ConsentFormCoroutine) create((ConsentEvent) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons value = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume outcome is rethrown before the event is read.
        CrashReporter.throwOnFailure(outcome);
        ConsentEvent event = (ConsentEvent) this.result;
        boolean failed = event instanceof ConsentFailed;
        SplashActivity splashActivity = this.activity;
        if (failed) {
            DebugLogger debugLogger = LoggerHolder.INSTANCE;
            b3.a_2 error = ((ConsentFailed) event).error;
            Object[] emptyArgs = new Object[0];
            debugLogger.getClass();
            DebugLogger.log(emptyArgs);
            // A failed consent request still leaves the splash through the navigator.
            splashActivity.navigator.invoke();
        } else if (event instanceof ConsentFormReady) {
            DebugLogger debugLogger = LoggerHolder.INSTANCE;
            ConsentFormReady formReady = (ConsentFormReady) event;
            Objects.toString(formReady.form);
            Object[] emptyArgs = new Object[0];
            debugLogger.getClass();
            DebugLogger.log(emptyArgs);

            SplashResultHandler resultHandler = new SplashResultHandler(splashActivity);
            k_2 consentForm = (k_2) formReady.form;
            consentForm.getClass();
            Handler mainHandler = b0_2.a;
            // The form creates and shows a Dialog, so calls from other threads are refused.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // The flag makes show run once; a second call reports error 3 through the handler
            // instead of opening a second dialog.
            if (!consentForm.h.compareAndSet(false, true)) {
                resultHandler.onConsentResult(new v0_2(3,
                        !consentForm.l ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.").a());
            } else {
                i_2 lifecycleCallbacks = new i_2(consentForm, splashActivity);
                consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.k.set(lifecycleCallbacks);
                consentForm.b.a = splashActivity;
                Dialog dialog = new Dialog(splashActivity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.g);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window == null) {
                    resultHandler.onConsentResult(new v0_2(3, "Activity with null windows is passed in.").a());
                } else {
                    // Full screen with a transparent background, so only the form content is
                    // visible.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // 16777216 is FLAG_HARDWARE_ACCELERATED, needed for the form view to render.
                    window.setFlags(16777216, 16777216);
                    // The handler is stored before show so that a result from the dialog can reach
                    // it.
                    consentForm.j.set(resultHandler);
                    dialog.show();
                    consentForm.f = dialog;
                    consentForm.g.a("UMP_messagePresented", "");
                }
            }
            // Always paused after a show attempt; onConsentResult calls onResume, which keeps the
            // two balanced.
            splashActivity.onPause();
        } else if (Objects.equals(event, ConsentNotRequired.INSTANCE)) {
            DebugLogger debugLogger = LoggerHolder.INSTANCE;
            Object[] emptyArgs = new Object[0];
            debugLogger.getClass();
            DebugLogger.log(emptyArgs);
        } else if (event instanceof ConsentCompleted) {
            splashActivity.proceed();
        }
        return Unit.INSTANCE;
    }
}
