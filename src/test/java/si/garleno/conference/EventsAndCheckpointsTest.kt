/*
 * Robolectric tests of the events screen against a MockWebServer. They check that picking an event
 * loads its checkpoints and that picking a checkpoint returns to the scanner with both ids stored.
 * They also check that scrolling to the end asks for the next page of 20, and that a failed page
 * is asked for again without changing the list. Each test queues the server's answers in the order
 * the screen will send its requests.
 */
package si.garleno.conference

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import si.garleno.conference.SupportClasses.CommonFunctions

@RunWith(RobolectricTestRunner::class)
class EventsAndCheckpointsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server with an empty
     * queue.
     */
    private val server = MockWebServer()

    /**
     * The server's address goes into the settings before any screen starts, so the API client
     * built from them talks to this server.
     */
    @Before fun setUp() { server.start(); storeSettings(server.url("/").toString()) }
    @After fun tearDown() = server.shutdown()

    private fun openEvents() = startOn(R.id.navigation_lecture_hall, R.id.content_lecture_hall_list_rv)

    @Test
    fun eventThenCheckpointLeadsToScannerWithTheChoiceStored() {
        // Answers are served in queue order: this one for GetEvents, then the checkpoints of the
        // picked event.
        server.enqueue(json("""[{"id":7,"name":"Dev Days"},{"id":8,"name":"Summit"}]"""))
        server.enqueue(json("""[{"id":71,"eventId":8,"name":"Main entrance"},{"id":72,"eventId":8,"name":"Hall A"}]"""))
        val activity = openEvents()
        val events = activity.findViewById<RecyclerView>(R.id.content_lecture_hall_list_rv)
        // This waits for the two rows to be laid out instead of using a fixed delay.
        idleUntil { events.childCount == 2 }
        assertEquals(listOf("Dev Days", "Summit"), events.itemTexts(R.id.rv_lecture_hall_name))
        val eventsRequest = server.next()
        // The first page starts at offset 0 with a page size of 20.
        assertEquals("/api/Conference/GetEvents?offset=0&limit=20", eventsRequest.path)
        // The header is the stored user name, a colon, and the Base64 form of the stored password.
        assertEquals("desk:c2VjcmV0", eventsRequest.getHeader("X-AuthToken"))

        // Row 1 is the second event, id 8, so the checkpoint request must ask for eventId=8.
        events.clickItem(1)
        // The checkpoint list is not in the view tree until its screen opens, hence the null-safe
        // count.
        idleUntil { activity.findViewById<RecyclerView>(R.id.content_checkpoint_list_rv)?.childCount == 2 }
        val checkpoints = activity.findViewById<RecyclerView>(R.id.content_checkpoint_list_rv)
        assertEquals(listOf("Main entrance", "Hall A"), checkpoints.itemTexts(R.id.rv_lecture_hall_name))
        // Checkpoints are paged by 10, not by 20 like events.
        assertEquals("/api/Conference/GetEventCheckpoints?eventId=8&offset=0&limit=10", server.next().path)

        // Row 1 is the checkpoint with id 72, in event 8.
        checkpoints.clickItem(1)
        idleUntil { activity.findViewById<TextView>(R.id.text_fragment_home_checkpoint) != null }
        assertEquals("Hall A", activity.findViewById<TextView>(R.id.text_fragment_home_checkpoint).text.toString())
        assertEquals(8, CommonFunctions.getEventId(activity))
        assertEquals(72, CommonFunctions.getEventCheckpointId(activity))
        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Choosing a checkpoint switches the bottom navigation back to the scanner tab.
        assertEquals(R.id.navigation_home, navView.selectedItemId)
        navView.selectedItemId = R.id.navigation_lecture_hall
        // Going back to the events tab must build its list again.
        idleUntil { activity.findViewById<RecyclerView>(R.id.content_lecture_hall_list_rv) != null }
    }

    @Test
    fun scrollingToTheEndAppendsTheNextPage() {
        // A full page of 20 signals there may be more; the second answer is a short page of one.
        server.enqueue(json(eventsPage(1..20)))
        server.enqueue(json(eventsPage(21..21)))
        val events = openEvents().findViewById<RecyclerView>(R.id.content_lecture_hall_list_rv)
        // The adapter's count is used because not all 20 rows need to be laid out as child views.
        idleUntil { events.adapter!!.itemCount == 20 }
        assertEquals("/api/Conference/GetEvents?offset=0&limit=20", server.next().path)

        // Reaching the last index, 19, asks for the page at offset 20, which is 0 plus the page
        // size.
        events.smoothScrollToPosition(19)
        idleUntil { events.adapter!!.itemCount == 21 }
        assertEquals("/api/Conference/GetEvents?offset=20&limit=20", server.next().path)
    }

    @Test
    fun aFailedPageLeavesTheListAsItWasAndAsksForThatPageAgain() {
        server.enqueue(json(eventsPage(1..20)))
        // A 500 answer makes this page fail.
        server.enqueue(json("database down", 500))
        server.enqueue(json(eventsPage(21..21)))
        val events = openEvents().findViewById<RecyclerView>(R.id.content_lecture_hall_list_rv)
        idleUntil { events.adapter!!.itemCount == 20 }
        server.next()

        events.smoothScrollToPosition(19)
        // The item count stays at 20 here, so the test waits for the second request instead.
        idleUntil { server.requestCount == 2 }
        assertEquals("/api/Conference/GetEvents?offset=20&limit=20", server.next().path)
        shownDialog()
        // Nothing from the failed page is added.
        assertEquals(20, events.adapter!!.itemCount)

        ShadowDialog.getLatestDialog().dismiss()
        events.smoothScrollToPosition(0)
        // The scroll back to the top must finish first, so the next scroll reaches the end afresh
        // and triggers the load again.
        idleUntil { events.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        events.smoothScrollToPosition(19)
        idleUntil { events.adapter!!.itemCount == 21 }
        // The same offset is asked for again, so the failure did not advance the paging.
        assertEquals("/api/Conference/GetEvents?offset=20&limit=20", server.next().path)
    }

    /**
     * For 1..2 this gives [{"id":1,"name":"Event 1"},{"id":2,"name":"Event 2"}].
     */
    private fun eventsPage(ids: IntRange) = ids.joinToString(",", "[", "]") { """{"id":$it,"name":"Event $it"}""" }
}
