/*
 * Handles the consent form's dismissal callback. It resumes the activity, undoing the manual pause
 * made when the form was shown, and clears the form stored on the activity's ConsentManager. It
 * then logs and calls proceed.
 */
package splash;

import common.ConsentManager;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity;

import com.google.android.ump.FormError;

import logging.DebugLogger;
import logging.LoggerHolder;

public final class SplashResultHandler {
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void onConsentResult(FormError error) {
        SplashActivity splashActivity = this.activity;
        splashActivity.onResume();
        DebugLogger debugLogger = LoggerHolder.logger;

        ConsentManager consentManager = splashActivity.consent;
        // The activity's ConsentManager may be absent, and then the form reference is simply left
        // untouched.
        if (consentManager != null) {
            consentManager.form = null;
        }
        Object[] emptyArgs = new Object[0];
        debugLogger.getClass();
        DebugLogger.log(emptyArgs);
        DebugLogger.log();
        splashActivity.proceed();
    }
}
