package si.garleno.conference

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Runs the main looper until the condition holds: network answers come back on it. */
fun idleUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    // The timeout runs on the wall clock, not on the looper's clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Advances the looper's clock too, so that layout frames and animations run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        // The condition is checked once more after the deadline passes, so a late answer still
        // counts.
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        // Real time has to pass because OkHttp answers on its own threads.
        Thread.sleep(20)
    }
}

/** What a user types in Settings, and the event and checkpoint picked. */
fun storeSettings(url: String?, username: String = "desk", password: String = "secret",
                  eventId: Int = -1, checkpointId: Int = -1, checkpoint: String = "") {
    val context: Context = RuntimeEnvironment.getApplication()
    // commit() writes at once, so an activity built right after sees these values. A null URL
    // removes the key.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("server_url", url).putString("username", username).putString("password", password)
        .putInt("selected_event_id", eventId).putInt("selected_event_checkpoint_id", checkpointId)
        .putString("selected_event_checkpoint", checkpoint).commit()
    // The host's part: MediaPlayer.create gives a player only for media it knows
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
}

fun json(body: String, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

/**
 * Waits up to five seconds for the request. If none arrives, !! fails the test.
 */
fun MockWebServer.next(): RecordedRequest = takeRequest(5, TimeUnit.SECONDS)!!

/** The item views a list shows once laid out. */
fun RecyclerView.itemTexts(id: Int): List<String> =
    (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

fun RecyclerView.clickItem(position: Int) {
    // The holder exists only once the list has laid out that position.
    idleUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Starts the app and opens the bottom navigation's [item] until the view [viewId] is there. */
fun startOn(item: Int, viewId: Int): MainActivity {
    // Selecting the item right after setup() switches fragments through the navigation listener.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
    idleUntil { activity.findViewById<View>(viewId) != null }
    return activity
}

/** The dialog the app shows, once it shows. */
fun shownDialog(): Dialog {
    // The dialog may be created before it shows, so the test waits until it is showing.
    idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}
