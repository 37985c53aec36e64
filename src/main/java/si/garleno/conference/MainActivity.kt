/*
 * Sets up the app's single window. It inflates the view binding, makes the toolbar the action bar,
 * and ties both that bar and the bottom navigation view to the navigation host's controller, so a
 * tab tap or Up moves between destinations and the bar's title follows them. The options menu
 * either opens the settings screen or shows the attendee dialog for a new attendee of the stored
 * event. The order in onCreate matters: the content view must be set before the controller can be
 * found, and the action bar before the controller is bound to it.
 */
package si.garleno.conference

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import si.garleno.conference.SupportClasses.CommonFunctions
import si.garleno.conference.databinding.ActivityMainBinding
import si.garleno.conference.domain.response.ResponseAttendee

/**
 * The app's start: a toolbar as action bar over the navigation host, and bottom navigation over
 * the scanner, events and guest list screens.
 */
class MainActivity : AppCompatActivity() {

  /**
   * Assigned in onCreate; reading it earlier throws.
   */
  private lateinit var binding: ActivityMainBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // This must come first: setupActionBarWithNavController below updates whichever action bar is
    // set, and here that is this toolbar.
    setSupportActionBar(binding.mainToolbar)

    // Looking up the host by id only works after setContentView has put it in the view tree.
    val navController = findNavController(R.id.nav_host_fragment_activity_main)
    // On these three top-level destinations the bar shows no Up arrow.
    val appBarConfiguration = AppBarConfiguration(
      setOf(R.id.navigation_home, R.id.navigation_lecture_hall, R.id.navigation_guest_list)
    )
    setupActionBarWithNavController(navController, appBarConfiguration)
    binding.navView.setupWithNavController(navController)
  }

  /**
   * navigateUp returns false when the controller is already at its start, and the framework then
   * handles Up itself.
   */
  override fun onSupportNavigateUp(): Boolean =
    findNavController(R.id.nav_host_fragment_activity_main).navigateUp() || super.onSupportNavigateUp()

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.main_menu, menu)
    // Returning true lets the inflated menu be shown.
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_settings -> startActivity(Intent(this, SettingsActivity::class.java))
      R.id.action_add_attendee -> {
        // A new attendee (id 0) of the selected event
        val attendee = ResponseAttendee()
        // When no event is selected, getEventId gives -1, and the new attendee carries that id.
        attendee.eventId = CommonFunctions.getEventId(this)
        CommonFunctions.getUpdateAttendeeDialog(attendee, this).show()
      }
      else -> return super.onOptionsItemSelected(item)
    }
    // Reached only for the two handled items; true tells the framework the selection was consumed.
    return true
  }
}
