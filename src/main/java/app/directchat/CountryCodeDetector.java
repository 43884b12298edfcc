package app.directchat;

import android.telephony.TelephonyManager;

import androidx.lifecycle.s0_2;

import logging.DebugLogger;

/**
 * Background job that picks a country ISO code from telephony. It tries the network country first,
 * then the SIM country, and gives null when telephony is absent.
 */
public final class CountryCodeDetector extends o9.g_2 implements v9.p_2 {

    public final e.r_2 activity;
    public final s0_2 result;

    public CountryCodeDetector(e.r_2 activity, s0_2 result, m9.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final m9.e_2 c(Object value, m9.e_2 continuation) {
        // Each run gets a fresh instance carrying the same activity and result.
        return new CountryCodeDetector(activity, this.result, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((CountryCodeDetector) c(scope, (m9.e_2) continuation)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        n9.a_2 suspended = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        TelephonyManager telephonyManager = null;
        // The service can be absent or of another type. The instanceof check turns that case into
        // null instead of a failed cast.
        Object system = this.activity.getSystemService("phone");
        boolean isTelephony = system instanceof TelephonyManager;
        if (!isTelephony) {
            system = null;
        }
        TelephonyManager manager = (TelephonyManager) system;
        String europeCountryId = manager != null ? manager.getNetworkCountryIso() : null;

        if (!isTelephony) {
            system = null;
        }
        TelephonyManager manager2 = (TelephonyManager) system;
        if (manager2 != null) {
            telephonyManager = manager2;
        }
        String asianCountryId = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        DebugLogger.log(new Object[0]);
        String str = null;
        // Prefer the network country, fall back to the SIM country
        if (europeCountryId == null || !(!da.h_2.Y(europeCountryId))) {
            europeCountryId = null;
        }
        if (europeCountryId != null) {
            str = europeCountryId;
        } else {
            if (asianCountryId != null && !da.h_2.Y(asianCountryId)) {
                str = asianCountryId;
            }
        }

        // When both sources fail, str is null, and that null is still handed to result.
        this.result.j(str);

        return j9.j_2.a;
    }
}
