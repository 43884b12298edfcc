package logging;

/**
 * Holds the one {@link DebugLogger}.
 */
public final class LoggerHolder {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final DebugLogger logger = new DebugLogger();
}
