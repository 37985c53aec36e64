/*
 * Robolectric tests of the scanner screen, with checkpoint 11 of event 1 stored and camera
 * permission granted before MainActivity starts. The scanner is the start destination, so setUp
 * takes it as the host's primary fragment. acceptThenRefuse runs the same two checks for each
 * input path: camera detections fed to the detector's processor, and the hardware scanner's
 * broadcast handled by the started service. An accepted scan shows the attendee on green with the
 * accept sound. A refused one clears the fields, turns red, plays the deny sound and shows the
 * server's text in an alert.
 */
package si.garleno.conference

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.SurfaceView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import si.garleno.conference.Services.BarcodeScanFlow
import si.garleno.conference.ui.scanner.ScannerFragment

@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    private val server = MockWebServer()
    private lateinit var activity: MainActivity
    private lateinit var scanner: ScannerFragment

    @Before fun setUp() {
        server.start()
        // The stored checkpoint id, 11, is what every scan request carries.
        storeSettings(server.url("/").toString(), eventId = 1, checkpointId = 11, checkpoint = "Main entrance")
        // The permission is granted before the activity starts, so a tap on the camera button
        // opens the camera; one test denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        scanner = host.childFragmentManager.primaryNavigationFragment as ScannerFragment
    }
    @After fun tearDown() = server.shutdown()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun shownAttendee() = listOf(R.id.text_fragment_home_name_value, R.id.text_fragment_home_surname_value,
        R.id.text_fragment_home_title_value, R.id.text_fragment_home_company_value).map(::text)
    private fun background() = (activity.findViewById<android.view.View>(R.id.background).background as ColorDrawable).color
    /**
     * The player's source resource tells which sound was loaded last.
     */
    private fun soundPlayed(): Int = shadowOf(scanner.mMediaPlayer).sourceResId

    /** Checks one accepted and one refused scan, each started by [scan]. */
    private fun acceptThenRefuse(scan: (String) -> Unit) {
        assertEquals("Main entrance", text(R.id.text_fragment_home_checkpoint))
        server.enqueue(json("""{"id":3,"eventId":1,"name":"Cvetka","surname":"Horvat","company":"Garleno","title":"Designer"}"""))
        scan("BADGE-1003")
        idleUntil { text(R.id.text_fragment_home_name_value) == "Cvetka" }
        // The scanned code and the stored checkpoint id travel as query parameters.
        assertEquals("/api/Conference/AddScannedAttendeeToCheckpoint?code=BADGE-1003&eventCheckpointId=11", server.next().path)
        assertEquals(listOf("Cvetka", "Horvat", "Designer", "Garleno"), shownAttendee())
        assertEquals(ContextCompat.getColor(activity, R.color.default_green), background())
        assertEquals(R.raw.accept, soundPlayed())
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(scanner.mMediaPlayer).state)

        // A 500 answer with a plain-text body refuses the scan.
        server.enqueue(json("Badge code 'xx' is not well formed", 500))
        scan("xx")
        idleUntil { background() == ContextCompat.getColor(activity, R.color.default_red) }
        assertEquals("/api/Conference/AddScannedAttendeeToCheckpoint?code=xx&eventCheckpointId=11", server.next().path)
        // A refused scan leaves the attendee fields empty.
        assertEquals(listOf("", "", "", ""), shownAttendee())
        assertEquals(R.raw.deny, soundPlayed())
        val alert = shownDialog()
        // The alert shows the server's text as it was sent.
        assertEquals("Badge code 'xx' is not well formed",
            alert.findViewById<TextView>(R.id.alert_message_only_tv_message).text.toString())
    }

    /**
     * The private detector field is read by reflection, so the test can check that it is kept and
     * can reach its processor.
     */
    private fun detector() = ScannerFragment::class.java.getDeclaredField("barcodeDetector")
        .apply { isAccessible = true }.get(scanner) as Detector<*>
    private fun leaveTheScanner() {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_lecture_hall
        // The scanner's view is gone once its screen is left.
        idleUntil { scanner.view == null }
    }

    @Test
    fun cameraScanChecksTheAttendeeIn() {
        val surface = activity.findViewById<SurfaceView>(R.id.cameraSurfaceView)
        activity.findViewById<android.view.View>(R.id.scan_with_camera).performClick()
        // The tap on the camera button shows the camera surface.
        assertTrue(surface.isShown)
        val detector = detector()
        // Closed and opened again, the camera keeps its detector and its one surface callback
        surface.performClick()
        activity.findViewById<android.view.View>(R.id.scan_with_camera).performClick()
        assertSame(detector, detector())
        // Only one surface callback is registered, so reopening the camera did not add a second
        // one.
        assertEquals(1, shadowOf(surface).fakeSurfaceHolder.callbacks.size)
        @Suppress("UNCHECKED_CAST")
        val processor = Detector::class.java.declaredFields.first { it.type == Detector.Processor::class.java }
            .apply { isAccessible = true }.get(detector) as Detector.Processor<Barcode>
        acceptThenRefuse { code ->
            val barcode = Barcode().apply { rawValue = code }
            // A single barcode carrying the code is delivered as one camera detection.
            processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, barcode) }, Frame.Metadata(), true))
        }
        // Leaving the screen releases the detector
        server.enqueue(json("[]"))
        leaveTheScanner()
        // The toast shows the scanner_closed text.
        assertEquals(activity.getString(R.string.scanner_closed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutTheCameraPermissionATapAsksForIt() {
        // This revokes the permission that setUp granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        activity.findViewById<android.view.View>(R.id.scan_with_camera).performClick()
        // Without the permission the camera surface stays hidden.
        assertFalse(activity.findViewById<android.view.View>(R.id.cameraSurfaceView).isShown)
        // The tap asks for the camera permission and nothing else.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun aScanAnsweredAfterLeavingTheScreenStillSounds() {
        // The answer is held back for two seconds, so it arrives after the screen has been left.
        server.enqueue(json("""{"id":3,"eventId":1,"name":"Cvetka"}""").setBodyDelay(2, TimeUnit.SECONDS))
        // This answer serves the events tab opened next.
        server.enqueue(json("[]"))
        // The code is handed straight to the scanner, without the camera or a broadcast.
        scanner.onBarcodeScanned("BADGE-1003")
        // The request must be sent before the screen is left.
        idleUntil { server.requestCount == 1 }
        leaveTheScanner()
        // The player is created only once the late answer is handled.
        idleUntil { scanner.mMediaPlayer != null }
        assertEquals(R.raw.accept, soundPlayed())
    }

    @Test
    fun hardwareScannerBroadcastChecksTheAttendeeIn() {
        // MainActivity started the barcode service when it opened; the recorded start intent is
        // read back.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(BarcodeScanFlow::class.java.name, started.component!!.className)
        // Robolectric does not run started services by itself, so the service is created and given
        // one start command here.
        Robolectric.buildService(BarcodeScanFlow::class.java, started).create().startCommand(0, 0)
        acceptThenRefuse { code ->
            activity.sendBroadcast(Intent("si.garleno.action.RECVR").putExtra("data", code))
        }
    }
}
