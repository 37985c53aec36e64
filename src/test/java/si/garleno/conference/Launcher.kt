package si.garleno.conference

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The host's part for stubs/run-app.sh (not in the default test run): sets Settings as a user
 * would type them, starts MainActivity, waits for its first screen and prints its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun launch() {
        // Passed as system properties by the script; System.getProperty gives null for one that is
        // not set.
        storeSettings(System.getProperty("app.server_url"), System.getProperty("app.username"),
            System.getProperty("app.password"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        // The first screen is ready once the nav host's primary fragment has a view.
        idleUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }
        println("=== What the app shows ===")
        println(visibleTexts(activity.window.decorView).joinToString("\n"))
    }
}

/** The texts a user sees on the screen, top to bottom in view order. */
fun visibleTexts(view: View): List<String> = when {
    // isShown is false if the view or any ancestor is not visible, so a hidden subtree is skipped
    // whole.
    !view.isShown -> emptyList()
    // Blank texts, such as empty fields, are left out.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
