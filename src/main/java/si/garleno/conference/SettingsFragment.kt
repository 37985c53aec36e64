/*
 * Shows the preferences from R.xml.preferences and reacts to changes while the fragment exists.
 * The listener is registered in onCreatePreferences and removed in onDestroy.
 */
package si.garleno.conference

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import si.garleno.conference.SupportClasses.CommonFunctions

class SettingsFragment : PreferenceFragmentCompat() {
    private lateinit var _context: Context

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        val prefs: SharedPreferences? = preferenceManager.sharedPreferences
        prefs?.registerOnSharedPreferenceChangeListener(prefListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(prefListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // _context is set here, before onCreatePreferences registers the listener that uses it.
        _context = context
    }

    /**
     * Kept in a property because SharedPreferences holds its listeners only weakly. A language
     * change recreates the activity so its locale is applied again. A new server URL clears the
     * stored event name, event id (to -1) and checkpoint.
     */
    var prefListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == "pref_header_language") {
                activity?.recreate()
            }
            if (key == "server_url") {
                CommonFunctions.setEventName(_context, "")
                CommonFunctions.setEventId(_context,-1)
                CommonFunctions.setCheckpoint(_context, "")
            }
        }
}
