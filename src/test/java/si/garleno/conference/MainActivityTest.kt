/*
 * Robolectric tests of the main window. They check that it starts on the scanner with its title,
 * the primary colour in the toolbar and three tabs, and that switching tabs changes the title but
 * not the bar's colour. They also check that the settings item starts SettingsActivity with four
 * preference rows. barColour draws the whole window into a bitmap and reads the pixel at the
 * toolbar's centre; the native graphics mode is what makes that drawing give real pixels.
 */
package si.garleno.conference

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * A fresh server for each test, with the settings pointing to it before the activity starts.
     */
    private val server = MockWebServer()

    @Before fun setUp() { server.start(); storeSettings(server.url("/").toString()) }
    @After fun tearDown() = server.shutdown()

    /** The colour drawn in the middle of the toolbar, beside its title and menu. */
    private fun barColour(activity: MainActivity): Int {
        val window = activity.window.decorView
        // The bitmap has the window's size, so window coordinates index it directly.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val bar = activity.findViewById<View>(R.id.main_toolbar)
        // The location is taken relative to the window, the same space as the bitmap.
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        // For a toolbar at x 0 and y 24 with a size of 1080 by 56, this reads the pixel at (540,
        // 52).
        return bitmap.getPixel(at[0] + bar.width / 2, at[1] + bar.height / 2)
    }

    @Test
    fun startShowsToolbarAndThreeScreensAndSettings() {
        // Three empty answers serve the list requests the screens may send while the tabs are
        // opened.
        repeat(3) { server.enqueue(json("[]")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navView = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)

        // The start destination is the scanner, and the bar shows its label.
        assertEquals("Scanner", activity.supportActionBar!!.title.toString())
        val primary = activity.getColor(R.color.primary)
        assertEquals(primary, barColour(activity))
        assertEquals(3, navView.menu.size())
        assertNotNull(activity.findViewById<TextView>(R.id.text_fragment_home_checkpoint))

        navView.selectedItemId = R.id.navigation_lecture_hall
        // The new destination's list must exist before its title is checked.
        idleUntil { activity.findViewById<View>(R.id.content_lecture_hall_list_rv) != null }
        assertEquals("Events", activity.supportActionBar!!.title.toString())
        // The screens make the action bar's own background transparent: the bar stays the same colour
        assertEquals(primary, barColour(activity))

        navView.selectedItemId = R.id.navigation_guest_list
        idleUntil { activity.findViewById<View>(R.id.seachView) != null }
        assertEquals("Guest list", activity.supportActionBar!!.title.toString())

        // Robolectric records the started activity instead of launching it, so the intent is read
        // back from the shadow.
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        // The recorded intent is used to start SettingsActivity by hand.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val list = settings.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)
        // The settings screen lists four preference rows.
        idleUntil { list.adapter?.itemCount == 4 }
    }
}
