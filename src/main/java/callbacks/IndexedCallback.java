package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import status.StatusLoader;

/**
 * Called when the splash interstitial is skipped, switched off by remote config: the splash goes
 * on through its navigator.
 */
public final class IndexedCallback implements Function0<Unit> {
    public final StatusLoader loader;
    public final int kind;
    public final Function0 navigator;

    public IndexedCallback(StatusLoader loader, int kind, Function0 navigator) {
        this.loader = loader;
        this.kind = kind;
        this.navigator = navigator;
    }

    /**
     * Goes straight on to the navigator and returns Unit, as a Kotlin () -> Unit caller expects.
     */
    @Override
    public Unit invoke() {
        navigator.invoke();
        return Unit.INSTANCE;
    }
}
