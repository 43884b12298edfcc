package app.api;

import app.util.function.BinaryFunction;

/**
 * Combined interface scope of {@link ClientApi} and {@link BinaryFunction}.
 */
public interface ExtendedApi extends ClientApi, BinaryFunction {
}
