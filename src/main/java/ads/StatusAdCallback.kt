package ads

import com.bradetro.line.adsmanager.InterAdPair
import status.StatusLoader

/** Keeps a loaded back-media interstitial as the repository's secondary ad. */
class StatusAdCallback(private val loader: StatusLoader) : (InterAdPair) -> Unit {
    override fun invoke(ad: InterAdPair) {
        // Each loaded ad replaces any earlier secondary ad.
        loader.secondaryAd = ad
    }
}
