/*
 * Runs a ten-second countdown that ticks every 500 ms. Each tick only logs, and when the countdown
 * finishes it invokes the activity's navigator.
 */
package splash;

import android.os.CountDownTimer;

import logging.DebugLogger;
import logging.LoggerHolder;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity;

public final class SplashCountdownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountdownTimer(SplashActivity splashActivity) {
        super(10000L, 500L);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        this.activity.navigator.invoke();
    }

    @Override
    public final void onTick(long remainingMs) {
        DebugLogger debugLogger = LoggerHolder.logger;
        // Integer division truncates, for example 9500 ms gives 9 seconds.
        long secondsLeft = remainingMs / 1000L;
        Object[] emptyArgs = new Object[0];
        debugLogger.getClass();
        DebugLogger.log(emptyArgs);
    }
}
