package app.api;

import kotlin.jvm.functions.Function2;

/**
 * Combined interface scope of {@link ClientApi} and {@link Function2}.
 */
public interface ExtendedApi extends ClientApi, Function2 {
}
