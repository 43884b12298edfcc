/*
 * Runs as a coroutine body that reads the device's country ISO code from the telephony service and
 * posts it to the LiveData it was given. The network country is tried first and the SIM country
 * second, each used only when non-blank. When neither is usable, or the service is not a
 * TelephonyManager, null is posted. postValue lets this run off the main thread, as
 * DirectChatDialog runs it on the IO dispatcher.
 */
package app.directchat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import kotlin.text.StringsKt;

import logging.DebugLogger;

public final class CountryCodeDetector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppCompatActivity activity;
    public final MutableLiveData result;

    public CountryCodeDetector(AppCompatActivity activity, MutableLiveData result, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is dropped because the body never launches anything.
        return new CountryCodeDetector(activity, this.result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CountryCodeDetector) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TelephonyManager telephonyManager = null;
        Object system = this.activity.getSystemService("phone");
        // A missing service or one of the wrong type becomes null, so both reads below yield null.
        boolean isTelephony = system instanceof TelephonyManager;
        if (!isTelephony) {
            system = null;
        }
        TelephonyManager manager = (TelephonyManager) system;
        String networkCountryIso = manager != null ? manager.getNetworkCountryIso() : null;

        if (!isTelephony) {
            system = null;
        }
        // This second cast is of the same service object, so manager2 refers to the same manager.
        TelephonyManager manager2 = (TelephonyManager) system;
        if (manager2 != null) {
            telephonyManager = manager2;
        }
        String simCountryIso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        DebugLogger.log(new Object[0]);
        String str = null;
        // Prefer the network country, fall back to the SIM country
        if (networkCountryIso == null || !(!StringsKt.isBlank(networkCountryIso))) {
            networkCountryIso = null;
        }
        if (networkCountryIso != null) {
            str = networkCountryIso;
        } else {
            if (simCountryIso != null && !StringsKt.isBlank(simCountryIso)) {
                str = simCountryIso;
            }
        }

        // Posts even when str is null, so observers also hear about a failed detection.
        this.result.postValue(str);

        return Unit.INSTANCE;
    }
}
