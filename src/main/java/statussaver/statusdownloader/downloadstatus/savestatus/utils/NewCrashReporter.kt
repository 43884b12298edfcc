package statussaver.statusdownloader.downloadstatus.savestatus.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Facts that crash reports carry along, as Crashlytics custom keys. */
object NewCrashReporter {
    /**
     * A null value is stored as the text "null".
     */
    fun setKey(key: String, value: Any?) = FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
}
