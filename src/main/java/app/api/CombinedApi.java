package app.api;

import common.Function;

/**
 * Combined interface scope of {@link CacheApi} and {@link Function}.
 */
public interface CombinedApi extends CacheApi, Function {
}
