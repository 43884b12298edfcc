/*
 * Stand-in for the maker's ads module (com.bradetro.line.adsmanager), which no registry serves and
 * whose ad networks are not rebuilt: an interstitial ad slot in which no ad ever loads.
 */
package com.bradetro.line.adsmanager

import android.app.Activity

class InterAdPair {
    val isLoaded: Boolean
        get() = false

    /** Would show the loaded ad over [activity]; no ad is ever loaded, so nothing shows. */
    fun showAd(activity: Activity, showLoading: Boolean = false) {
    }
}
