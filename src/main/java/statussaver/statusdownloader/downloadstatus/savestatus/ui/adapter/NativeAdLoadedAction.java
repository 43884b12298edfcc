/*
 * A one-argument Kotlin function object that takes a NativeAd, wraps it in a NativeAdPair and
 * passes that pair with the stored adPosition to the two-argument listener, then logs with an
 * empty argument list and returns Unit.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import com.bradetro.line.adsmanager.NativeAdPair;

import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.DebugLogger;
import logging.LoggerHolder;

/**
 * Native ad loaded listener
 */
public final class NativeAdLoadedAction extends Lambda implements Function1 {

    
    public final Function2 listener;
    
    public final int adPosition;

    @Override
    public final Object invoke(Object it) {
        // A non-NativeAd argument fails this cast. A null argument passes the cast but is rejected
        // by checkNotNullParameter, so the listener never receives a pair built from null.
        NativeAd nativeAd = (NativeAd) it;
        Intrinsics.checkNotNullParameter(nativeAd, "it");

        NativeAdPair data = new NativeAdPair(nativeAd);
        // adPosition is boxed because Function2.invoke takes Objects.
        Integer index = adPosition;
        listener.invoke(data, index);

        DebugLogger logger = LoggerHolder.logger;
        logger.getClass();
        DebugLogger.log(new Object[0]);
        return Unit.INSTANCE;
    }

    public NativeAdLoadedAction(Function2 listener, int adPosition) {
        // Arity one matches Function1.
        super(1);
        this.listener = listener;
        this.adPosition = adPosition;
    }
}
