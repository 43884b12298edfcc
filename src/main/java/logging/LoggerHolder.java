package logging;

/**
 * Holds the one {@link DebugLogger}, under each name the callers read it by.
 */
public final class LoggerHolder {
    public static final DebugLogger logger = new DebugLogger();
    public static final DebugLogger INSTANCE = logger;
    public static final DebugLogger instance = logger;
}
