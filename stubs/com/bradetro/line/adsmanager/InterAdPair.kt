/*
 * Stand-in for the maker's ads module (com.bradetro.line.adsmanager), which no registry serves and
 * whose ad networks are not rebuilt: an interstitial ad slot in which no ad ever loads.
 */
package com.bradetro.line.adsmanager

class InterAdPair {
    val isLoaded: Boolean
        get() = false
}
