/*
 * Unchecked Error subtype with message-only and message-plus-cause constructors.
 */
package core.error;

public final class AppError extends Error {
    public AppError(String message) {
        super(message);
    }

    public AppError(String message, Throwable cause) {
        super(message, cause);
    }
}
