package si.garleno.conference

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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = MockWebServer()

    @Before fun setUp() { server.start(); storeSettings(server.url("/").toString()) }
    @After fun tearDown() = server.shutdown()

    @Test
    fun startShowsToolbarAndThreeScreensAndSettings() {
        repeat(3) { server.enqueue(json("[]")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navView = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)

        assertEquals("Scanner", activity.supportActionBar!!.title.toString())
        assertEquals(3, navView.menu.size())
        assertNotNull(activity.findViewById<TextView>(R.id.text_fragment_home_checkpoint))

        navView.selectedItemId = R.id.navigation_lecture_hall
        idleUntil { activity.findViewById<View>(R.id.content_lecture_hall_list_rv) != null }
        assertEquals("Events", activity.supportActionBar!!.title.toString())

        navView.selectedItemId = R.id.navigation_guest_list
        idleUntil { activity.findViewById<View>(R.id.seachView) != null }
        assertEquals("Guest list", activity.supportActionBar!!.title.toString())

        shadowOf(activity).clickMenuItem(R.id.action_settings)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val list = settings.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)
        idleUntil { list.adapter?.itemCount == 4 }
    }
}
