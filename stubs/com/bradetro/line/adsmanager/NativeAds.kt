/*
 * Stand-in for the maker's ads module (see InterAdPair): native ads, of which none ever loads.
 */
package com.bradetro.line.adsmanager

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad, as the status grid shows it in its first row. */
class NativeAdPair(val nativeAd: NativeAd)

/** The ad networks' unit ids and look of an ad placement. */
interface ADUnitType {
    var adUnitIDAM: Int?
    var adUnitIDFB: Int?
    var mediaAspectRatio: Int
    var adChoicesPlacement: Int
    var priority: AdsPriority
}

/** Which networks a placement asks, in order. */
enum class AdsPriority { FACEBOOK, ADMOB, ADMOB_FACEBOOK }

/**
 * Asks the networks for a native ad of [placement]; [onLoaded] would get it. There are no ad
 * networks here, so no ad ever comes.
 */
fun loadNativeAd(context: Context, placement: ADUnitPlacements, onLoaded: (NativeAd) -> Unit) {
}
