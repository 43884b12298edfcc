/*
 * Picks one process-wide RandomProvider and one RandomLock at class initialization. The provider
 * is chosen from BuildInfo.sdkInt.
 */
package app.random;

import platform.BuildInfo;
import randomimpl.LegacyRandomProvider;

public abstract class RandomSource {
    public static final RandomProvider implementation;
    public static final RandomLock lock;

    static {
        lock = new RandomLock();
        Integer sdkInt = BuildInfo.sdkInt;
        // Versions below 34 use the thread-local fallback provider.
        implementation = (sdkInt == null || sdkInt.intValue() >= 34) ? new LegacyRandomProvider() : new SafeRandomProvider();
    }
}
