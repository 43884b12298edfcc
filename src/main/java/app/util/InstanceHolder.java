/*
 * A singleton whose getValue just returns SdkUtils.getValue().
 */
package app.util;

import flags.SdkUtils;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    public final int getValue() {
        return SdkUtils.getValue();
    }
}
