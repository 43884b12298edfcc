/*
 * Stand-in for the maker's ads module (see InterAdPair): showing an interstitial at a placement.
 */
package com.bradetro.line.adsmanager

import android.content.Context

/**
 * Would show the interstitial of [placement] when the remote-config switch [rcKey] allows it. No
 * ad ever loads here, so [onAdFailed] is called at once and the other callbacks never are.
 */
fun showInterAd(
    context: Context,
    placement: ADUnitPlacements,
    showLoading: Boolean,
    onAdSkipped: () -> Unit,
    onAdDismissed: () -> Unit,
    onAdShown: () -> Unit,
    rcKey: String,
    onAdFailed: () -> Unit
) {
    onAdFailed()
}
