package statussaver.statusdownloader.downloadstatus.savestatus.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records this failure with the crash reports. */
fun Throwable.report() = FirebaseCrashlytics.getInstance().recordException(this)
