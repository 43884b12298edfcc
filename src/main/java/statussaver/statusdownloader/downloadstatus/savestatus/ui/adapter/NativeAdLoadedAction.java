package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import com.bradetro.line.adsmanager.NativeAdPair;

import ads.LoadedNativeAd;
import core.Unit;
import kotlin.jvm.functions.Function2;
import app.util.function.PageTitleCallback;
import lambda.FunctionBase;
import logging.DebugLogger;
import logging.LoggerHolder;
import util.Checks;

/**
 * Native ad loaded listener
 */
public final class NativeAdLoadedAction extends FunctionBase implements PageTitleCallback {

    
    public final Function2 listener;
    
    public final int adPosition;

    /**
     * Wraps the loaded ad and reports it with the slot index fixed at construction. This always
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object it) {
        LoadedNativeAd nativeAd = (LoadedNativeAd) it;
        // A null ad fails this check before the listener is called.
        Checks.checkParameter(nativeAd, "it");

        NativeAdPair data = new NativeAdPair(nativeAd);
        Integer index = adPosition;
        listener.invoke(data, index);

        DebugLogger logger = LoggerHolder.logger;
        logger.getClass();
        DebugLogger.logInfo(new Object[0]);
        return Unit.INSTANCE;
    }

    public NativeAdLoadedAction(Function2 listener, int adPosition) {
        super(1);
        this.listener = listener;
        this.adPosition = adPosition;
    }
}
