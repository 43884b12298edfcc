/*
 * Empty IInterface extension with no methods of its own.
 */
package ads.bridge;

import android.os.IInterface;

public interface Marker extends IInterface {}
