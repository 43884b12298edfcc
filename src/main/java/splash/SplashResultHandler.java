package splash;

import common.ConsentManager;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity;

import x5.w0_2;

import logging.DebugLogger;
import logging.LoggerHolder;

public final class SplashResultHandler {
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Called when the consent form closes or fails to show; it resumes the activity, then goes on.
     */
    public final void onConsentResult(b3.a_2 error) {
        SplashActivity splashActivity = this.activity;
        splashActivity.onResume();
        DebugLogger debugLogger = LoggerHolder.INSTANCE;

        ConsentManager consentManager = splashActivity.consent;
        if (consentManager != null) {
            w0_2 consentForm = (w0_2) consentManager.form;
            if (consentForm != null) {
                // Releases the form held by the consent manager before going on, so it is not used
                // again.
                consentForm.a();
            }
        }
        Object[] emptyArgs = new Object[0];
        debugLogger.getClass();
        DebugLogger.log(emptyArgs);
        DebugLogger.log();
        // The splash always goes on here, whether or not the consent step succeeded.
        splashActivity.proceed();
    }
}
