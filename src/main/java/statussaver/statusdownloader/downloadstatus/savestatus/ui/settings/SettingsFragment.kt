package statussaver.statusdownloader.downloadstatus.savestatus.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.settings.SettingsClickHandler
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService

/**
 * The Settings page: the new-status alert and auto-save switches, which start the notifier service
 * when one is turned on and stop it once both are off, and the app's entries, each clicked through
 * SettingsClickHandler with its action number.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        val switches = listOf(getString(R.string.pref_alert_service_key), getString(R.string.pref_auto_save_key))
        for (key in switches) {
            // Returning true lets the preference store the new value. The listener runs before
            // that happens.
            findPreference<Preference>(key)?.setOnPreferenceChangeListener { _, on ->
                val context = requireContext()
                val service = Intent(context, NotifyMediaService::class.java)
                // This reads the other switch, because this key's stored value is still the old
                // one here. Turning this switch off keeps the service while the other is still on.
                val otherOn = preferenceManager.sharedPreferences.getBoolean(switches.first { it != key }, false)
                if (on == true) ContextCompat.startForegroundService(context, service)
                else if (!otherOn) context.stopService(service)
                true
            }
        }
        // The index in ACTIONS is the action number, so reordering the list changes which action
        // each entry runs.
        ACTIONS.forEachIndexed { action, key ->
            findPreference<Preference>(key)?.setOnPreferenceClickListener { SettingsClickHandler(this, action)(it); true }
        }
    }

    companion object {
        /** The keys of the entries, in the order of their SettingsClickHandler action numbers. */
        private val ACTIONS = listOf("remove_ads", "how_to_use", "privacy_policy", "more_apps", "share_app", "rate_us")
    }
}
