/*
 * Abstract supplier of a java.util.Random, which each concrete subclass provides.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomSource {
    public abstract Random getRandom();
}
