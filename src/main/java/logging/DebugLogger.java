package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's debug log. Its calls carry no message text, so each logs the arguments it has, at
 * debug level under the tag "StatusSaver".
 */
public final class DebugLogger {
    public static final String TAG = "StatusSaver";

    public static void log(Object... args) {
        // Arrays.toString gives "[]" when there are no arguments, so an empty call still logs a
        // line.
        Log.d(TAG, Arrays.toString(args));
    }

    public void logEvent() {
        log();
    }

    public void error(String message) {
        Log.e(TAG, message);
    }
}
