/*
 * Declares a pair of calls for adding and removing listeners that are told about multi-window mode
 * changes.
 */
package app.compat.support;

public interface MultiWindowModeHost {

    void addOnMultiWindowModeChangedListener(androidx.core.util.Consumer listener);

    void removeOnMultiWindowModeChangedListener(androidx.core.util.Consumer listener);

}
