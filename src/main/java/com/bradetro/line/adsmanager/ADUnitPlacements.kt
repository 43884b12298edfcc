/*
 * Lists ad placements as ADUnitType values, each with two string resource IDs and a priority; no
 * entry overrides the defaults of aspect ratio 2 and ad choices placement 1.
 */
package com.bradetro.line.adsmanager

import androidx.annotation.Keep
import statussaver.statusdownloader.downloadstatus.savestatus.R

@Keep
enum class ADUnitPlacements(
        override var adUnitIDAM: Int? = null,
        override var adUnitIDFB: Int? = null,
        override var mediaAspectRatio: Int = 2,
        override var adChoicesPlacement: Int = 1,
        override var priority: AdsPriority = AdsPriority.FACEBOOK
) : ADUnitType {

    INTER_SPLASH_AD(R.string.splash_inter_am, R.string.splash_inter_fb, priority = AdsPriority.ADMOB),
    /**
     * The only entry with ADMOB_FACEBOOK priority; the other two use ADMOB, so none keeps the
     * FACEBOOK default.
     */
    MM_IMAGES_NATIVE_AD(R.string.mm_native_am, R.string.mm_native_fb, priority = AdsPriority.ADMOB_FACEBOOK),
    INTER_ON_BACK_MEDIA_AD(R.string.media_inter_am, R.string.media_inter_fb, priority = AdsPriority.ADMOB)
}
