package splash;

import android.app.Application;

import lambdas.IndexedLambda;

import status.StatusLoader;

public final class SplashViewModel extends androidx.lifecycle.a_2 {
    public final Application application;
    public final j9.h_2 consentState;

    public SplashViewModel(Application app) {
        super();
        this.application = app;

        IndexedLambda initializer = new IndexedLambda(this, 11);
        j9.h_2 handler = new j9.h_2(initializer);
        this.consentState = handler;
    }

    /**
     * Returns null while the loader is not ready; otherwise the stored flag, which defaults to
     * false.
     */
    public final Boolean isAccepted() {
        j9.h_2 eventHandler = this.consentState;
        StatusLoader viewState = (StatusLoader) eventHandler.getValue();
        Boolean isAccepted;
        if (viewState != null) {
            isAccepted = Boolean.valueOf(viewState.prefs.preferences.getBoolean("is_accepted_key", false));
        } else {
            isAccepted = null;
        }
        return isAccepted;
    }
}
