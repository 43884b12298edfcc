/*
 * Stand-in for the maker's ads module (com.bradetro.line.adsmanager), which no registry serves and
 * whose ad networks are not rebuilt: an interstitial ad slot in which no ad ever loads.
 */
package com.bradetro.line.adsmanager

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.flow.Flow

class InterAdPair {
    val isLoaded: Boolean
        get() = false

    /** Would show the loaded ad over [activity]; no ad is ever loaded, so nothing shows. */
    fun showAd(activity: Activity, showLoading: Boolean = false) {
    }
}

/**
 * Asks the networks for an interstitial of [placement] when the remote-config switch [rcKey] is on;
 * [callback] would get it. There are no ad networks here, so none ever comes.
 */
fun InterAdPair.loadInterAd(placement: ADUnitPlacements, callback: ((InterAdPair) -> Unit)? = null, rcKey: String? = null) {
}

/** How an app-open ad stands: its loaded state as a flow, and the observer that shows it. */
class AdLoadState(val loadedFlow: Flow<Boolean>?, val observer: LifecycleObserver?)
