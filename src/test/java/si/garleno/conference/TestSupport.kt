package si.garleno.conference

import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

/** Runs the main looper until the condition holds: network answers come back on it. */
fun idleUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** What a user types in Settings, and the event and checkpoint picked. */
fun storeSettings(url: String?, username: String = "desk", password: String = "secret",
                  eventId: Int = -1, checkpointId: Int = -1, checkpoint: String = "") {
    val context: Context = RuntimeEnvironment.getApplication()
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("server_url", url).putString("username", username).putString("password", password)
        .putInt("selected_event_id", eventId).putInt("selected_event_checkpoint_id", checkpointId)
        .putString("selected_event_checkpoint", checkpoint).commit()
    // The host's part: MediaPlayer.create gives a player only for media it knows
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
}

fun json(body: String, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

fun MockWebServer.next(): RecordedRequest = takeRequest(5, TimeUnit.SECONDS)!!
