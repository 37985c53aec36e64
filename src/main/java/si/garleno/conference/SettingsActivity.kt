/*
 * Hosts the settings screen. It inflates its layout, sets up a toolbar with an up arrow, places a
 * SettingsFragment in its frame and hides the status bar. Before any of that, attachBaseContext
 * applies the language stored in the pref_header_language preference, so a recreate triggered by
 * the fragment redraws the screen in the new language.
 */
package si.garleno.conference

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.preference.PreferenceManager
import java.util.Locale
import si.garleno.conference.databinding.SettingsActivityBinding

class SettingsActivity : AppCompatActivity() {

  private lateinit var binding : SettingsActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = SettingsActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Setup toolbar
    setSupportActionBar(findViewById(R.id.settings_toolbar))
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    val settingsFragment = SettingsFragment()

    // Uses replace rather than add, so a recreated activity does not stack a second fragment over
    // the restored one.
    supportFragmentManager
      .beginTransaction()
      .replace(binding.settingsActivityFrameLayout.id, settingsFragment)
      .commit()

    alterSystemUI()
  }

  /**
   * Override the system bar appearance at runtime.
   */
  private fun alterSystemUI() {
    // Let the content draw behind the system bars
    WindowCompat.setDecorFitsSystemWindows(window, false)

    val navBarColor = ContextCompat.getColor(this, R.color.transparent)
    val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
    window.navigationBarColor = navBarColor
    windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    // Configure the behavior for shown bars
    windowInsetsController.systemBarsBehavior =
      WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
  }

  /**
   * The toolbar's up arrow acts like the back button and closes this screen.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  override fun attachBaseContext(newBase: Context?) {
    // super must run first, because the preferences and resources read below go through the newly
    // attached base context.
    super.attachBaseContext(newBase)
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    // Example: a stored value of SL is lowercased and becomes Locale("sl").
    val language = sharedPreferences.getString("pref_header_language", "default")

    val displayMetrics = resources.displayMetrics
    val configuration = resources.configuration
    // "default" keeps the system language
    configuration.setLocale(if (language == "default") Locale.getDefault() else Locale(language.toString().lowercase(Locale.getDefault())))
    resources.updateConfiguration(configuration, displayMetrics)
  }
}
