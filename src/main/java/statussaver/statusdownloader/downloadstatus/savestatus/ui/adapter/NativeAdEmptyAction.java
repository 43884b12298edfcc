package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import core.Unit;
import app.util.function.BinaryFunction;
import app.util.function.ValueProvider;
import lambda.FunctionBase;
import logging.DebugLogger;
import logging.LoggerHolder;

/**
 * Native ad empty function
 */
public final class NativeAdEmptyAction extends FunctionBase implements ValueProvider {

    
    public final BinaryFunction listener;
    
    public final int adPosition;

    /**
     * Reports that this slot has no ad by passing null with the fixed index, so the listener must
     * accept a null first argument.
     */
    @Override
    public final Object get() {
        Integer index = adPosition;
        listener.apply(null, index);

        DebugLogger logger = LoggerHolder.logger;
        logger.getClass();
        DebugLogger.logError(new Object[0]);
        return Unit.INSTANCE;
    }

    public NativeAdEmptyAction(BinaryFunction listener, int adPosition) {
        super(0);
        this.listener = listener;
        this.adPosition = adPosition;
    }
}
