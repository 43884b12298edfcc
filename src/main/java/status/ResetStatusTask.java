/*
 * A no-argument function object that runs an optional callback and then sets the given
 * StatusLoader's loadState to NOT_LOADED, returning Unit. invoke and resetStatus both switch on
 * variant, but every branch does the same work, so the variant value does not change behaviour.
 */
package status;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ResetStatusTask extends Lambda implements Function0 {
    public final int variant;
    public final Function0 callback;
    public final StatusLoader statusLoader;

    public ResetStatusTask(Function0 callback, StatusLoader statusLoader, int variant) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.variant = variant;
        this.callback = callback;
        this.statusLoader = statusLoader;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                resetStatus();
                return unit;
            default:
                resetStatus();
                return unit;
        }
    }

    public final void resetStatus() {
        int variant = this.variant;
        StatusLoader loader = this.statusLoader;
        Function0 callback = this.callback;
        switch (variant) {
            case 0:
                // The callback may be null. When present it runs first, so loadState changes to
                // NOT_LOADED only after it returns, and an exception from it skips the reset.
                if (callback != null) {
                    callback.invoke();
                }
                // MutableLiveData.setValue must run on the main thread, so this task has to be
                // invoked there.
                loader.loadState.setValue(LoadState.NOT_LOADED);
                return;
            default:
                if (callback != null) {
                    callback.invoke();
                }
                loader.loadState.setValue(LoadState.NOT_LOADED);
                return;
        }
    }
}
