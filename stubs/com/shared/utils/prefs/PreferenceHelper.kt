/*
 * Stand-in for the maker's shared preferences library (com.shared.utils.prefs), which no registry
 * serves: writes flags to the app's default shared preferences.
 */
package com.shared.utils.prefs

import android.content.Context
import android.preference.PreferenceManager

class PreferenceHelper(context: Context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
