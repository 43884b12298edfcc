package status;

/**
 * Where the repository's interstitial stands: closed at start, showing while it covers the screen,
 * not loaded once it is gone or failed.
 */
public enum LoadState {
    CLOSED,
    SHOWING,
    /**
     * Covers both an interstitial that has gone and one that failed.
     */
    NOT_LOADED
}
