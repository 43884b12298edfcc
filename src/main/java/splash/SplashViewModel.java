package splash;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import lambdas.IndexedLambda;

import status.StatusLoader;

public final class SplashViewModel extends AndroidViewModel {
    public final Application application;
    public final Lazy consentState;

    public SplashViewModel(Application app) {
        super(app);
        this.application = app;

        IndexedLambda initializer = new IndexedLambda(this, 11);
        Lazy handler = LazyKt.lazy(initializer);
        this.consentState = handler;
    }

    /**
     * Returns null while the loader is not ready; otherwise the stored flag, which defaults to
     * false.
     */
    public final Boolean isAccepted() {
        Lazy eventHandler = this.consentState;
        StatusLoader viewState = (StatusLoader) eventHandler.getValue();
        Boolean isAccepted;
        if (viewState != null) {
            isAccepted = Boolean.valueOf(viewState.prefs.prefs.getBoolean("is_accepted_key", false));
        } else {
            isAccepted = null;
        }
        return isAccepted;
    }
}
