/*
 * Performs one of two splash actions, chosen by mode, on the shared activity. invoke runs run()
 * for every mode and returns Unit. Mode 0 shows the splash interstitial ad through the activity's
 * StatusLoader and hands the activity's navigator to the ad callbacks. Any other mode opens the
 * main activity and finishes the splash, but only when every guard holds.
 */
package splash;

import com.bradetro.line.adsmanager.ADUnitPlacements;
import com.bradetro.line.adsmanager.InterAdsManagerKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity;

import lambdas.IndexedLambda;
import callbacks.IndexedCallback;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;
import logging.DebugLogger;
import logging.LoggerHolder;
import status.ResetStatusTask;
import status.StatusLoader;

public final class SplashLaunchAction extends Lambda implements Function0 {
    public final int mode;
    public final SplashActivity activity;

    public SplashLaunchAction(SplashActivity splashActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        switch (this.mode) {
            case 0:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }

    public final void run() {
        int mode = this.mode;
        SplashActivity splashActivity = this.activity;

        switch (mode) {
            case 0: {
                StatusLoader loader = (StatusLoader) splashActivity.getViewModel().dataRepo.getValue();
                // If the lazy repository yields no loader, no ad is requested and this mode
                // returns without invoking the navigator.
                if (loader != null) {
                    SplashLaunchAction navigator;
                    // The navigator is read once into a local, so each callback object built below
                    // receives the same instance.
                    InterAdsManagerKt.showInterAd(
                            loader.context,
                            ADUnitPlacements.INTER_SPLASH_AD, false,
                            new IndexedCallback(loader, 5, navigator = splashActivity.navigator),
                            new ResetStatusTask(navigator, loader, 0),
                            new IndexedLambda(loader, 6),
                            "wa_ss_is_splash_inter",
                            new ResetStatusTask(navigator, loader, 1));
                }
                return;
            }
            default: {
                DebugLogger debugLogger = LoggerHolder.logger;
                splashActivity.getViewModel().isAccepted();
                Object[] emptyArgs = new Object[0];
                debugLogger.getClass();
                DebugLogger.log(emptyArgs);

                // leave the splash only once consent is accepted and storage access is available
                if (!splashActivity.isFinishing() && splashActivity.isReady
                        && Objects.equals(splashActivity.getViewModel().isAccepted(), Boolean.TRUE)
                        && splashActivity.hasStorageAccess()) {
                    // The home screen is started before the splash finishes.
                    UtilsKt.openMainActivity(splashActivity);
                    splashActivity.finish();
                }
                return;
            }
        }
    }
}
