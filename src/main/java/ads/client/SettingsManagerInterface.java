/*
 * Marker binder interface for a settings manager that declares no calls.
 */
package ads.client;

import android.os.IInterface;

public interface SettingsManagerInterface extends IInterface {
}
