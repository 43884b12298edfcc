package app.compat.support;

/**
 * Lets callers register and unregister listeners for multi-window mode changes.
 */
public interface MultiWindowModeHost {

    void addOnMultiWindowModeChangedListener(callback.ChangeListener extra);

    void removeOnMultiWindowModeChangedListener(callback.ChangeListener extra);

}
