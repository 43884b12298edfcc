/*
 * Holds the application and a lazily built StatusLoader. isAccepted reads the saved consent flag
 * through that loader, returning false when the key is unset and null when no loader exists.
 */
package splash;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import lambdas.IndexedLambda;

import status.StatusLoader;

public final class SplashViewModel extends AndroidViewModel {
    public final Application application;
    public final Lazy dataRepo;

    public SplashViewModel(Application app) {
        super(app);
        this.application = app;

        IndexedLambda initializer = new IndexedLambda(this, 11);
        // The initializer runs only on the first getValue, and later calls return that same
        // result, including null.
        Lazy dataRepo = LazyKt.lazy(initializer);
        this.dataRepo = dataRepo;
    }

    public final Boolean isAccepted() {
        Lazy dataRepo = this.dataRepo;
        StatusLoader loader = (StatusLoader) dataRepo.getValue();
        Boolean isAccepted;
        if (loader != null) {
            // For example, a fresh install with no "is_accepted_key" stored yields Boolean.FALSE,
            // not null.
            isAccepted = Boolean.valueOf(loader.prefs.prefs.getBoolean("is_accepted_key", false));
        } else {
            isAccepted = null;
        }
        return isAccepted;
    }
}
