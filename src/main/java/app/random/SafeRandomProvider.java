/*
 * Hands out the Random kept in a ValueCache built with argument 5. A null from the cache fails the
 * not-null check.
 */
package app.random;

import java.util.Random;

import cache.ValueCache;
import checks.Checks;

public final class SafeRandomProvider extends RandomProvider {
    public final ValueCache storage = new ValueCache(5);

    @Override
    public final Random getRandom() {
        Object value = this.storage.get();
        Checks.checkNotNullExpressionValue(value, "implStorage.get()");
        // The cast throws ClassCastException if the cached value is not a Random.
        return (Random) value;
    }
}
