/*
 * Shows a paged, searchable list of conference attendees and lets each one be edited in a dialog.
 * Typed search text is debounced on a single-thread scheduler for 500 ms, then starts a fresh load
 * from offset 0. Scrolling to the end of the list loads the next page at once and appends it,
 * reusing the last debounced query. Every load goes through getGuestList, which asks the
 * repository for a page at mQueryOffset and mQueryLimit, hands it to the adapter and advances the
 * offset. The repository is built in onViewCreated from the stored service endpoint, so loads
 * depend on that step finding an HTTP endpoint.
 */
package si.garleno.conference.ui.guestlist

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import si.garleno.conference.API.ConferenceAPI
import si.garleno.conference.R
import si.garleno.conference.Repository.ConferenceRepository
import si.garleno.conference.SettingsActivity
import si.garleno.conference.SupportClasses.CommonFunctions
import si.garleno.conference.SupportClasses.IFC
import si.garleno.conference.adapters.FragmentGuestRecyclerViewAdapter
import si.garleno.conference.databinding.FragmentGuestListBinding
import si.garleno.conference.domain.response.ResponseAttendee

class GuestListFragment : Fragment(R.layout.fragment_guest_list),
    FragmentGuestRecyclerViewAdapter.OnItemClickListeners {
    /**
     * Start of the next page to request; reset to 0 for each new search and advanced by
     * mQueryLimit after each load.
     */
    var mQueryOffset: Int = 0
    var mQueryLimit: Int = IFC.PAGE_LIMIT
    /**
     * Query of the last debounced search, null for the full list; page loads reuse it so appended
     * rows match those already shown.
     */
    private var mQueryContent: String? = null
    private lateinit var mRecyclerView: RecyclerView
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mGuestRecyclerViewAdapter: FragmentGuestRecyclerViewAdapter
    private var mScheduleExecutor: ScheduledExecutorService? = null
    private var mScheduledFuture: ScheduledFuture<*>? = null
    lateinit var conferenceRepositoryCommon: ConferenceRepository
    private var _binding: FragmentGuestListBinding? = null
    private lateinit var searchView: SearchView

    /**
     * Snapshot of the scroll position taken in onScrolled and read when scrolling stops, to decide
     * whether the end was reached.
     */
    private var mCurrFirstVisibleItem = 0
    private var mCurrVisibleItemCount = 0
    private var mTotalItemCount = 0

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGuestListBinding.inflate(inflater, container, false)
        val view = binding.root
        // This gives one thread per view, so debounced searches run one after another; it is shut
        // down with the view.
        mScheduleExecutor = Executors.newSingleThreadScheduledExecutor()

        searchView = binding.seachView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Text of three or more characters is searched for; shorter text, including a
                // cleared box, schedules a reload of the unfiltered list. For example, typing "ab"
                // loads everything, while "abc" searches for "abc".
                if (searchView.query.toString() == newText && newText.length >= 3) {
                    scheduleGetGuestList(false, newText, false)
                } else {
                    scheduleGetGuestList(false, null, false)
                }
                return true
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires an AppCompatActivity host; any other host fails the cast.
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        actionBar?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
        )

        val context = this.context
        // Without an endpoint starting with HTTP (in any case) the repository is never set, so the
        // load below throws inside getGuestList's catch and the list stays empty while settings
        // open.
        if (CommonFunctions.getServiceEndpoint(context).startsWith("HTTP", ignoreCase = true)) {
            val api = ConferenceAPI(CommonFunctions.getServiceEndpoint(context), requireActivity())
            conferenceRepositoryCommon = ConferenceRepository(api)
        } else {
            Toast.makeText(getActivity(), getActivity()?.getString(R.string.settings_missing), Toast.LENGTH_LONG)
                .show()
            val settingsIntent: Intent = Intent(getActivity(), SettingsActivity::class.java)
            startActivity(settingsIntent)
        }
        mGuestRecyclerViewAdapter = FragmentGuestRecyclerViewAdapter(this)
        mRecyclerView = view.findViewById(R.id.content_guest_list_rv)
        mRecyclerView.adapter = mGuestRecyclerViewAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // This second manager replaces the one set just above, and it is the one the scroll
        // listener and paging read.
        mLayoutManager = LinearLayoutManager(getActivity())
        mRecyclerView.layoutManager = mLayoutManager
        mQueryOffset = 0
        getGuestList(false, null)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mCurrVisibleItemCount = mRecyclerView.childCount
                mTotalItemCount = mLayoutManager.itemCount
                mCurrFirstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: first visible 15, 5 visible and 20 total gives 20 >= 20, so the
                    // next page is requested and appended without waiting.
                    if (mCurrFirstVisibleItem + mCurrVisibleItemCount >= mTotalItemCount) {
                        // The page follows the search that filled the list, not text typed since
                        scheduleGetGuestList(true, mQueryContent, true)
                    }
                }
            }
        })
        // An event id of -1 shows the notice that no event is chosen; loads still run with that
        // id.
        if (CommonFunctions.getEventId(context) == -1) {
            binding.eventNotSetTv.visibility = View.VISIBLE
        } else {
            binding.eventNotSetTv.visibility = View.INVISIBLE
        }
    }

    private fun scheduleGetGuestList(appendToAdapter: Boolean, query: String?, immediately: Boolean) {
        // cancel(false) drops a pending debounced search but does not interrupt one already
        // running; an immediate page load also discards a search still waiting.
        mScheduledFuture?.cancel(false)
        if (immediately) {
            getGuestList(appendToAdapter, query)
        } else {
            // Debounce typing: start a fresh search once input pauses
            mScheduledFuture = mScheduleExecutor?.schedule({
                // Resetting the offset and passing append false make each new search replace the
                // list from its first page.
                mQueryOffset = 0
                mQueryContent = query
                getGuestList(false, query)
            }, 500, TimeUnit.MILLISECONDS)
        }
    }

    fun getGuestList(append: Boolean, query: String?) {
        // The body switches straight to the main thread, so the adapter and the paging fields are
        // updated there.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                try {
                    val list = conferenceRepositoryCommon.getAttendees(
                        query,
                        CommonFunctions.getEventId(context),
                        mQueryOffset,
                        mQueryLimit
                    )
                    if (list != null) mGuestRecyclerViewAdapter.setData(list, append)
                    // With a limit of 20, the first load leaves offset 20, and the next appended
                    // page brings 40 items and offset 40. An empty first load still advances it,
                    // since 0 >= 0, and a null result skips the adapter but not this step.
                    if (mLayoutManager.itemCount >= mQueryOffset) {
                        mQueryOffset += mQueryLimit
                    }
                } catch (e: Exception) {
                    // On failure the list and the paging offset stay unchanged
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the text fires onQueryTextChange with an empty string, which schedules an
        // unfiltered reload; this has to run before _binding is cleared.
        binding.seachView.setQuery("", true)
        // The reload just scheduled still runs; the thread then ends
        mScheduleExecutor?.shutdown()
        _binding = null
    }

    override fun onClickListener(guestEntity: ResponseAttendee, position: Int) {
        // The dialog is built from the tapped attendee, and the adapter redraws on any dismissal,
        // whether saved or not.
        val dialog = CommonFunctions.getUpdateAttendeeDialog(guestEntity, getActivity())
        // A saved edit is copied into guestEntity before the dialog closes
        dialog.setOnDismissListener { mGuestRecyclerViewAdapter.refreshData() }
        dialog.show()
    }
}
