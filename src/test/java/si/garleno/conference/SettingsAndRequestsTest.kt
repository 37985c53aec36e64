/*
 * Robolectric tests drive the real activities against a local MockWebServer and check settings
 * storage, language switching, the redirect to Settings when no server URL is set, request
 * spinners and auth headers, failure alerts, hostname verification and date handling. Each test
 * first writes preferences with storeSettings, then builds an activity and runs the main looper
 * with idleUntil until the expected view, dialog or started intent appears. Network answers arrive
 * on the main looper, so assertions only hold after idling. The server is started before and shut
 * down after every test.
 */
package si.garleno.conference

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import si.garleno.conference.API.ConferenceAPI
import si.garleno.conference.Communication.TrustManager
import si.garleno.conference.Repository.ConferenceRepository
import si.garleno.conference.SupportClasses.CommonFunctions
import si.garleno.conference.SupportClasses.DateDeserializer
import si.garleno.conference.SupportClasses.DateSerializer
import si.garleno.conference.SupportClasses.IFC
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSession
import javax.security.auth.x500.X500Principal

@RunWith(RobolectricTestRunner::class)
class SettingsAndRequestsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own server and port.
     */
    private val server = MockWebServer()

    @Before fun setUp() = server.start()
    @After fun tearDown() = server.shutdown()

    /**
     * Opens the lecture hall tab and waits until its list view exists; that tab issues the
     * GetEvents request the network tests watch.
     */
    private fun openEvents() = startOn(R.id.navigation_lecture_hall, R.id.content_lecture_hall_list_rv)

    /**
     * Walks the view tree depth first and collects every ProgressBar, so a test can ask whether
     * any spinner anywhere in the window is shown.
     */
    private fun spinners(view: View): List<ProgressBar> = when (view) {
        is ProgressBar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { spinners(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun settingsAreStoredAndANewServerUrlClearsTheSelection() {
        // A selection and an old URL are stored first, so that changing the URL has something to
        // clear.
        storeSettings("http://old.example/", eventId = 8, checkpointId = 72, checkpoint = "Hall A")
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val settings = controller.get()
        val fragment = settings.supportFragmentManager.fragments.first() as PreferenceFragmentCompat
        fragment.findPreference<EditTextPreference>("username")!!.text = "anna"
        // The new URL has no trailing slash; the endpoint read back has one, and the stored event
        // id falls back to -1 and the checkpoint to an empty string.
        fragment.findPreference<EditTextPreference>("server_url")!!.text = "http://new.example"
        assertEquals("anna", CommonFunctions.getUsername(settings))
        assertEquals("http://new.example/", CommonFunctions.getServiceEndpoint(settings))
        assertEquals(-1, CommonFunctions.getEventId(settings))
        assertEquals("", CommonFunctions.getCheckpoint(settings))

        // Pressing the toolbar's home item must finish Settings.
        shadowOf(settings).clickMenuItem(android.R.id.home)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theChosenLanguageAppliesToSettingsAndTheScreensStartedAfter() {
        storeSettings("http://conference.example/")
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Each pair gives a language code, the expected Settings title for the server URL and the
        // expected main screen title, so switching sl and then en checks both ways.
        for ((language, serverUrl, scanner) in listOf(Triple("sl", "Naslov strežnika", "Skener"),
                                                       Triple("en", "Server URL", "Scanner"))) {
            val settings = controller.get()
            val fragment = settings.supportFragmentManager.fragments.first() as PreferenceFragmentCompat
            fragment.findPreference<ListPreference>("pref_header_language")!!.value = language
            // Setting the language recreates the activity; waiting until the controller returns a
            // different instance ensures the titles are read from the recreated screen.
            idleUntil { controller.get() !== settings }
            val recreated = controller.get().supportFragmentManager.fragments.first() as PreferenceFragmentCompat
            assertEquals(serverUrl, recreated.findPreference<EditTextPreference>("server_url")!!.title.toString())
            // A fresh MainActivity shows that screens started after the change use the chosen
            // language too.
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertEquals(scanner, main.supportActionBar!!.title.toString())
        }
    }

    @Test
    @Config(qualifiers = "sl")
    fun withNoLanguageChosenTheDevicesLanguageStays() {
        storeSettings("http://conference.example/")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.fragments.first() as PreferenceFragmentCompat
        assertEquals("Naslov strežnika", fragment.findPreference<EditTextPreference>("server_url")!!.title.toString())
    }

    @Test
    fun withoutAServerUrlEachScreenSendsTheUserToSettings() {
        // A null server URL is stored, so each screen finds no endpoint.
        storeSettings(null)
        val activity = openEvents()
        val settingsMissing = activity.getString(R.string.settings_missing)
        // Visits the guest list and home tabs after the events tab, each of which should start
        // Settings again.
        for (item in listOf(R.id.navigation_guest_list, R.id.navigation_home)) {
            activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
            idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        }
        idleUntil { activity.findViewById<View>(R.id.text_fragment_home_checkpoint) != null }
        // Scanner at the start, events, guest list, scanner again (beside the camera permission request)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(4, started.count { it.component?.className == SettingsActivity::class.java.name })
        assertEquals(settingsMissing, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRequestShowsTheSpinnerWhileItRunsAndCarriesTheAuthToken() {
        // The URL is stored without its trailing slash, yet the expected path still begins with
        // /api, so the app supplies the separator.
        storeSettings(server.url("/").toString().trimEnd('/'), username = "anna", password = "pa:ss")
        // Delaying the headers by a second keeps the request running long enough for the spinner
        // to be seen.
        server.enqueue(json("""[{"id":1,"name":"Dev Days"}]""").setHeadersDelay(1, TimeUnit.SECONDS))
        val activity = openEvents()
        idleUntil { spinners(activity.window.decorView).any { it.isShown } }
        val events = activity.findViewById<RecyclerView>(R.id.content_lecture_hall_list_rv)
        idleUntil { events.childCount == 1 }
        // The spinner must be gone once the single event row is laid out.
        idleUntil { spinners(activity.window.decorView).none { it.isShown } }
        val request = server.next()
        assertEquals("/api/Conference/GetEvents?offset=0&limit=20", request.path)
        assertEquals("anna:cGE6c3M=", request.getHeader("X-AuthToken"))
    }

    /**
     * Expects the title to join a fixed prefix with the full request URL, and the message only to
     * begin with the given text. The alert is closed with its neutral button, then the home tab is
     * opened and its checkpoint view awaited.
     */
    private fun assertFailureAlert(activity: MainActivity, message: String) {
        val alert = shownDialog()
        val url = server.url("/api/Conference/GetEvents?offset=0&limit=20").toString()
        assertEquals("Conference API: $url",
            alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        assertTrue(alert.findViewById<TextView>(R.id.alert_message_only_tv_message).text.startsWith(message))
        alert.findViewById<Button>(R.id.alert_message_btn_neutral).performClick()
        idleUntil { !alert.isShowing }
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
        idleUntil { activity.findViewById<View>(R.id.text_fragment_home_checkpoint) != null }
    }

    @Test
    fun anErrorCodeShowsTheAlertWithTheUrl() {
        storeSettings(server.url("/").toString(), password = "wrong")
        server.enqueue(json("Unauthorized", 401))
        val activity = openEvents()
        assertFailureAlert(activity, "401 Unauthorized")
        // The caller still reads the error answer after the alert's reading of it
        server.enqueue(json("Unauthorized", 401))
        // A repository is built directly against the server, so the caller's own view of the 401
        // answer can be checked apart from the alert.
        val repository = ConferenceRepository(ConferenceAPI(server.url("/").toString(), activity))
        // runCatching turns the thrown failure into a value, and the test expects an ApiException
        // whose message is the status code.
        val failure = runCatching { runBlocking { repository.getEvents(0, 20) } }.exceptionOrNull()
        assertEquals("401", (failure as? ApiException)?.message)
    }

    @Test
    fun aCertificateCountsOnlyForTheHostItNames() {
        // A dynamic proxy stands in for an SSLSession that answers only the peer principal and
        // peer host; every other method returns null.
        fun session(commonName: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, method, _ ->
            when (method.name) {
                "getPeerPrincipal" -> X500Principal("CN=$commonName, O=Conference")
                "getPeerHost" -> "desk.conference.example"
                else -> null
            }
        } as SSLSession
        val verifier = TrustManager.wildcardHostnameVerifier()
        // An exact common name and a wildcard over the same domain are both accepted; a common
        // name for another domain is refused.
        assertTrue(verifier.verify("desk.conference.example", session("desk.conference.example")))
        assertTrue(verifier.verify("desk.conference.example", session("*.conference.example")))
        assertFalse(verifier.verify("desk.conference.example", session("other.example")))
    }

    @Test
    fun datesKeepTheirInstantInAnyTimeZoneAndTheHibcMaskCountsDaysOfTheYear() {
        val zone = TimeZone.getDefault()
        // The default zone is moved away from UTC so any zone offset would show in the output; the
        // finally block restores it for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Ljubljana"))
        try {
            // Dates are written as milliseconds since the epoch inside the /Date(...)/ wrapper and
            // must read back to the same instant.
            val written = DateSerializer().serialize(Date(1719964800000), Date::class.java, null)
            assertEquals("/Date(1719964800000)/", written.asString)
            assertEquals(Date(1719964800000), DateDeserializer().deserialize(written, Date::class.java, null))
            assertEquals("24185", SimpleDateFormat(IFC.HIBCFormatA).format(Date(1719964800000)))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun anUnreachableServerShowsTheAlertWithTheUrl() {
        storeSettings(server.url("/").toString())
        // Shutting the server down before the screen opens makes the connection fail, which should
        // raise the same alert as an error code.
        server.shutdown()
        assertFailureAlert(openEvents(), "Failed to connect")
    }
}
