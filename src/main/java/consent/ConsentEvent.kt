package consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** What the consent step reports to the splash screen. */
sealed class ConsentEvent

/** The consent information could not be had, or the form could not load. */
class ConsentFailed(@JvmField val error: FormError) : ConsentEvent()

/** Consent is needed and its form is loaded, to be shown. */
class ConsentFormReady(@JvmField val form: ConsentForm) : ConsentEvent()

/** No consent is needed here. */
object ConsentNotRequired : ConsentEvent()

/** The consent step is done; the splash screen may go on. */
object ConsentCompleted : ConsentEvent()
