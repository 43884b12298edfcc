/*
 * Zero-argument function on a StatusFragment whose kind picks the job: 0 reads the gallery flag
 * from the fragment arguments, 1 reads the status path, and any other value inserts the fragment's
 * stored native ad into the image adapter.
 */
package gallery;

import android.os.Bundle;

import com.bradetro.line.adsmanager.NativeAdPair;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusAdapter;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryArgFunction extends Lambda implements Function0 {
    public final int kind;
    public final StatusFragment fragment;

    public GalleryArgFunction(StatusFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        StatusFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Bundle arguments = fragment.getArguments();
                // Missing arguments and a missing key both yield false.
                return arguments != null ? arguments.getBoolean("is_gallery_key", false) : false;
            case 1:
                Bundle arguments1 = fragment.getArguments();
                // Returns null when the arguments are absent or the key is unset.
                return arguments1 != null ? arguments1.getString("status_path_key") : null;
            default:
                StatusAdapter statusAdapter = fragment.imageAdapter;
                NativeAdPair nativeAdPair = fragment.nativeAd;
                // Fails when no ad is stored yet, so this kind must run only after nativeAd has
                // been set.
                Intrinsics.checkNotNull(nativeAdPair);
                statusAdapter.insertAd(nativeAdPair);
                return Unit.INSTANCE;
        }
    }
}
