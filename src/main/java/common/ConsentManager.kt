package common

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentCompleted
import consent.ConsentEvent
import consent.ConsentFailed
import consent.ConsentFormReady
import consent.ConsentNotRequired
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Asks the consent platform whether the user must consent, and publishes the answer as events:
 * the loaded form when consent is needed, otherwise not required and then completed, or a failure.
 */
class ConsentManager(activity: Activity) {
    /** The form being shown, released once it closes. */
    @JvmField
    var form: ConsentForm? = null

    /**
     * A replay of 2 lets a collector that subscribes late still receive both ConsentNotRequired
     * and ConsentCompleted, which are emitted back to back.
     */
    private val flow = MutableSharedFlow<ConsentEvent>(replay = 2)
    val events: SharedFlow<ConsentEvent> = flow

    init {
        val information = UserMessagingPlatform.getConsentInformation(activity)
        information.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            // A form is loaded only when consent is required and a form is available. Any other
            // status counts as not required.
            if (information.consentStatus == ConsentInformation.ConsentStatus.REQUIRED && information.isConsentFormAvailable) {
                // The form is stored before its event is emitted, so a collector reacting to
                // ConsentFormReady already finds it set.
                UserMessagingPlatform.loadConsentForm(activity, { form = it; flow.tryEmit(ConsentFormReady(it)) }, { flow.tryEmit(ConsentFailed(it)) })
            } else {
                flow.tryEmit(ConsentNotRequired)
                flow.tryEmit(ConsentCompleted)
            }
        }, { flow.tryEmit(ConsentFailed(it)) })
    }
}
