/*
 * Robolectric tests of the guest list against a MockWebServer. They cover paging by 20, the search
 * that filters only from three characters, and the notice shown when no event is selected. They
 * also cover the attendee dialog, which cancels or saves an existing row, and the menu item that
 * adds a new attendee. openGuestList stores the settings with an event id, then opens the guest
 * list tab and sets activity, so each test calls it before anything reads activity. Answers are
 * queued before the action that sends their request, and each recorded request is taken in turn.
 */
package si.garleno.conference

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import si.garleno.conference.ui.guestlist.GuestListFragment
import java.util.concurrent.ExecutorService

@RunWith(RobolectricTestRunner::class)
class GuestListTest {
    /**
     * A fresh server for each test instance, with its own answer queue.
     */
    private val server = MockWebServer()
    /**
     * Assigned only by openGuestList.
     */
    private lateinit var activity: MainActivity

    @Before fun setUp() = server.start()
    @After fun tearDown() = server.shutdown()

    /**
     * For example, guest(2, "Guest2") gives an attendee of event 1 with surname S2, company C2 and
     * title T2.
     */
    private fun guest(id: Int, name: String) =
        """{"id":$id,"eventId":1,"name":"$name","surname":"S$id","company":"C$id","title":"T$id"}"""
    private fun guests(ids: IntRange) = ids.joinToString(",", "[", "]") { guest(it, "Guest$it") }

    /**
     * -1 is the value getEventId gives when no event is selected.
     */
    private fun openGuestList(eventId: Int = 1): RecyclerView {
        storeSettings(server.url("/").toString(), eventId = eventId)
        activity = startOn(R.id.navigation_guest_list, R.id.content_guest_list_rv)
        return activity.findViewById(R.id.content_guest_list_rv)
    }

    /**
     * The fields are read from the most recently shown dialog.
     */
    private fun dialogField(id: Int) = ShadowDialog.getLatestDialog().findViewById<EditText>(id)

    /** Saves the dialog with the server's [answer], waits for it to close, and gives the request. */
    private fun save(dialog: Dialog, answer: String): RecordedRequest {
        // The answer must be queued before the tap, because the tap launches the request.
        server.enqueue(json(answer))
        dialog.findViewById<Button>(R.id.btn_positive).performClick()
        // The dialog closes only after the API returns a non-null attendee, so its closing marks
        // the save as done.
        idleUntil { !dialog.isShowing }
        return server.next()
    }

    @Test
    fun listSearchesFromThreeCharactersAndPagesOnScroll() {
        server.enqueue(json(guests(1..20)))
        val list = openGuestList()
        idleUntil { list.adapter!!.itemCount == 20 }
        assertEquals("/api/Conference/GetAttendees?eventId=1&offset=0&limit=20", server.next().path)
        // With an event set, the notice stays hidden.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.event_not_set_tv).visibility)

        server.enqueue(json(guests(21..21)))
        list.smoothScrollToPosition(19)
        idleUntil { list.adapter!!.itemCount == 21 }
        // The second page for the same event starts at offset 20.
        assertEquals("/api/Conference/GetAttendees?eventId=1&offset=20&limit=20", server.next().path)

        val search = activity.findViewById<SearchView>(R.id.seachView)
        server.enqueue(json(guests(1..20)))
        // Two characters are below the search's three, so the list reloads unfiltered and the
        // request has no query parameter.
        search.setQuery("Gu", false)
        // The count is 3 because of the two pages and this reload.
        idleUntil { server.requestCount == 3 }
        assertEquals("/api/Conference/GetAttendees?eventId=1&offset=0&limit=20", server.next().path)
        idleUntil { list.adapter!!.itemCount == 20 }
        // The next page follows the unfiltered list shown, not the two characters typed
        server.enqueue(json(guests(21..21)))
        // Back to the top, and the first row must be laid out, so the following scroll reaches the
        // end again.
        list.scrollToPosition(0)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.smoothScrollToPosition(19)
        idleUntil { list.adapter!!.itemCount == 21 }
        // Paging restarted with the reload, so the next page is again at offset 20.
        assertEquals("/api/Conference/GetAttendees?eventId=1&offset=20&limit=20", server.next().path)

        server.enqueue(json("[" + guest(5, "Guest5") + "]"))
        // Six characters are enough to send the text as the query, starting again at offset 0.
        search.setQuery("Guest5", false)
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals("/api/Conference/GetAttendees?query=Guest5&eventId=1&offset=0&limit=20", server.next().path)

        // Leaving the list ends its search thread
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        // The private executor is read by reflection from the fragment currently shown by the
        // navigation host.
        val executor = GuestListFragment::class.java.getDeclaredField("mScheduleExecutor").apply { isAccessible = true }
            .get(host.childFragmentManager.primaryNavigationFragment) as ExecutorService
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
        idleUntil { executor.isShutdown }
    }

    @Test
    fun withNoEventTheNoticeShows() {
        // An empty answer is queued so that any request the screen sends is answered.
        server.enqueue(json("[]"))
        openGuestList(eventId = -1)
        // With no event selected, the notice is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.event_not_set_tv).visibility)
    }

    @Test
    fun editingAGuestSavesOrCancels() {
        // Two guests fit on screen, so the child count can be trusted to reach 2.
        server.enqueue(json(guests(1..2)))
        val list = openGuestList()
        idleUntil { list.childCount == 2 }
        // The list request is taken off first, so the next request taken is the update.
        server.next()

        list.clickItem(1)
        shownDialog()
        // Row 1 is the second guest, and its values fill the dialog.
        assertEquals("Guest2", dialogField(R.id.name_et).text.toString())
        assertEquals("C2", dialogField(R.id.company_et).text.toString())
        // Cancel only closes the dialog; the request count checked later shows nothing was sent.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).performClick()
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }

        list.clickItem(1)
        val dialog = shownDialog()
        dialogField(R.id.name_et).setText("Petra")
        // Only the name and title change; the surname and company keep S2 and C2 from the row.
        dialogField(R.id.title_et).setText("CEO")
        val update = save(dialog, """{"id":2,"eventId":1,"name":"Petra","surname":"S2","company":"C2","title":"CEO"}""")
        // Two requests: the list load and this one update.
        assertEquals(2, server.requestCount)
        assertEquals("/api/Conference/UpdateEventAttendee", update.path)
        // The id 2 and event 1 of the row are sent unchanged, and the id being non-zero picks
        // UpdateEventAttendee.
        assertEquals("""{"id":2,"eventId":1,"name":"Petra","surname":"S2","company":"C2","title":"CEO"}""", update.body.readUtf8())
        // The row joins the name and surname with a space, and it changes once the saved values
        // are copied back.
        idleUntil { list.itemTexts(R.id.rv_guest_list_name_value)[1] == "Petra S2" }
        assertEquals("CEO", list.itemTexts(R.id.rv_guest_list_title_value)[1])
    }

    @Test
    fun addingAnAttendeeSendsItForTheSelectedEvent() {
        server.enqueue(json("[]"))
        openGuestList(eventId = 4)
        // The list request is discarded, so the next request taken is the add.
        server.next()
        // MainActivity builds an attendee with id 0 and the stored event, 4 here.
        shadowOf(activity).clickMenuItem(R.id.action_add_attendee)
        val dialog = shownDialog()
        // A new attendee has no name, so the field starts empty.
        assertEquals("", dialogField(R.id.name_et).text.toString())
        dialogField(R.id.name_et).setText("Nova")
        dialogField(R.id.surname_et).setText("Oseba")
        dialogField(R.id.company_et).setText("Acme")
        dialogField(R.id.title_et).setText("Guest")
        val add = save(dialog, """{"id":30,"eventId":4,"name":"Nova","surname":"Oseba","company":"Acme","title":"Guest"}""")
        assertEquals("/api/Conference/AddEventAttendee", add.path)
        // The id 0 is what sends the request to AddEventAttendee, and the stored event 4 goes with
        // it.
        assertEquals("""{"id":0,"eventId":4,"name":"Nova","surname":"Oseba","company":"Acme","title":"Guest"}""", add.body.readUtf8())
        assertFalse(dialog.isShowing)
    }
}
