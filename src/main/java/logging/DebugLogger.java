package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's debug log. The build that this code comes from lost the messages, so each call logs the
 * arguments it still has, at debug level under the tag "StatusSaver".
 */
public final class DebugLogger {
    public static final String TAG = "StatusSaver";

    public static void log(Object... args) {
        Log.d(TAG, Arrays.toString(args));
    }

    public static void debug(Object... args) {
        log(args);
    }

    public static void info(Object... args) {
        log(args);
    }

    public static void logInfo(Object... args) {
        log(args);
    }

    public static void logDetail(Object... args) {
        log(args);
    }

    public static void logError(Object... args) {
        log(args);
    }

    public static void logEvent(Object... args) {
        log(args);
    }

    public static void logFinalizerEvent(Object... args) {
        log(args);
    }

    public static void logStart(Object... args) {
        log(args);
    }

    public static void logStop(Object... args) {
        log(args);
    }

    public void logEvent() {
        log();
    }

    public void logPackage(Object... args) {
        log(args);
    }

    public void logShare(Object... args) {
        log(args);
    }

    public void error(String message) {
        Log.e(TAG, message);
    }
}
