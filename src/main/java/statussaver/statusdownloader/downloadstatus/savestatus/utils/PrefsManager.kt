package statussaver.statusdownloader.downloadstatus.savestatus.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's own settings: flags and counters kept in the default shared preferences. */
class PrefsManager private constructor(context: Context) {
    @JvmField
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * apply writes in the background, so the file may not hold the value yet when this returns.
     */
    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        @JvmStatic
        fun get(context: Context) = PrefsManager(context.applicationContext)
    }
}
