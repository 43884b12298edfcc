package lambdas;

import android.app.Application;

import kotlin.jvm.functions.Function0;

import splash.SplashViewModel;

import status.LoadState;
import status.StatusLoader;

import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp;

/**
 * Lambdas of the splash screen. Kind 6 marks the loader's interstitial as showing; kind 11 gives
 * the app's repository to the splash view model, or null outside the app's own application.
 */
public final class IndexedLambda implements Function0 {
    public final Object owner;
    /**
     * kind decides what owner is cast to in invoke.
     */
    public final int kind;

    public IndexedLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 6 sets the load state. Every other kind takes the second path and casts owner
        // to SplashViewModel.
        if (kind == 6) {
            ((StatusLoader) owner).loadState.setValue(LoadState.SHOWING);
            return kotlin.Unit.INSTANCE;
        }
        Application application = ((SplashViewModel) owner).application;
        return application instanceof StatusSaverApp ? ((StatusSaverApp) application).getDataRepo() : null;
    }
}
