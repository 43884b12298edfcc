/*
 * A no-argument Kotlin function object that, when invoked, passes null and its stored adPosition
 * to the two-argument listener, logs with an empty argument list and returns Unit.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import logging.DebugLogger;
import logging.LoggerHolder;

/**
 * Native ad empty function
 */
public final class NativeAdEmptyAction extends Lambda implements Function0 {

    
    public final Function2 listener;
    
    public final int adPosition;

    @Override
    public final Object invoke() {
        Integer index = adPosition;
        // NativeAdLoadedAction sends a NativeAdPair in this slot, so a listener shared by both
        // must accept null as its first argument.
        listener.invoke(null, index);

        DebugLogger logger = LoggerHolder.logger;
        logger.getClass();
        DebugLogger.log(new Object[0]);
        return Unit.INSTANCE;
    }

    public NativeAdEmptyAction(Function2 listener, int adPosition) {
        // Arity zero matches Function0.
        super(0);
        this.listener = listener;
        this.adPosition = adPosition;
    }
}
