/*
 * Shows a paged list of events in a RecyclerView and opens the checkpoint screen for the one
 * tapped. When the view is created it builds a ConferenceRepository from the configured service
 * endpoint, or shows a toast and opens SettingsActivity if that endpoint does not start with
 * "HTTP". It then loads the first page and adds a scroll listener that asks for the next page
 * whenever scrolling stops at the end of the list. getHallList fetches mQueryLimit rows from
 * mQueryOffset, passes them to the adapter and moves the offset forward.
 */
package si.garleno.conference.ui.lecturehall

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import si.garleno.conference.API.ConferenceAPI
import si.garleno.conference.R
import si.garleno.conference.Repository.ConferenceRepository
import si.garleno.conference.SettingsActivity
import si.garleno.conference.SupportClasses.CommonFunctions
import si.garleno.conference.SupportClasses.IFC
import si.garleno.conference.adapters.FragmentLectureHallRecyclerViewAdapter
import si.garleno.conference.databinding.FragmentLectureHallListBinding
import si.garleno.conference.domain.response.ResponseEvent

class LectureHallFragment : Fragment(R.layout.fragment_lecture_hall_list),
    FragmentLectureHallRecyclerViewAdapter.OnItemClickListeners {

    /**
     * Offset of the next page to request; set to 0 in onViewCreated and raised by mQueryLimit
     * after each successful fetch.
     */
    var mQueryOffset = 0

    var mQueryLimit = IFC.PAGE_LIMIT

    /**
     * These three values are saved by onScrolled so that onScrollStateChanged can check for the
     * end of the list without reading the layout manager again.
     */
    private var mCurrFirstVisibleItem: Int = 0
    private var mCurrVisibleItemCount: Int = 0
    private var mTotalItemCount = 0

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentLectureHallListBinding? = null

    lateinit var conferenceRepositoryCommon : ConferenceRepository
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mLectureHallRecyclerViewAdapter: FragmentLectureHallRecyclerViewAdapter

    private lateinit var mRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLectureHallListBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast assumes the host activity is an AppCompatActivity; if it has an action bar,
        // that bar gets a transparent background.
        val supportBar = (activity as AppCompatActivity).supportActionBar
        if (supportBar != null) {
            supportBar.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent))
            )
        }

        val serviceEndpoint = CommonFunctions.getServiceEndpoint(this.context)
        if (serviceEndpoint.startsWith("HTTP", true)) {
            conferenceRepositoryCommon = ConferenceRepository(ConferenceAPI(CommonFunctions.getServiceEndpoint(context), requireActivity()));
        } else {
            Toast.makeText(activity, activity?.getString(R.string.settings_missing), Toast.LENGTH_LONG).show()
            val intent = Intent(activity, SettingsActivity::class.java)
            startActivity(intent)
        }

        mLectureHallRecyclerViewAdapter = FragmentLectureHallRecyclerViewAdapter(this)
        mRecyclerView = view.findViewById(R.id.content_lecture_hall_list_rv)
        mRecyclerView.adapter = mLectureHallRecyclerViewAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // This replaces the manager set just above, and it must be the attached one because the
        // scroll listener and getHallList read their counts from mLayoutManager.
        mLayoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = mLayoutManager

        mQueryOffset = 0
        getHallList(false)

        // Load the next page once scrolling stops at the end of the list
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // childCount counts the item views currently attached, which is close to the
                // number of visible rows.
                mCurrVisibleItemCount = mRecyclerView.childCount
                mTotalItemCount = mLayoutManager.itemCount
                mCurrFirstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: first visible 15, 5 visible, 20 total gives 20 >= 20, so the next
                    // page is requested; this fires on every idle at the end of the list.
                    if (mCurrFirstVisibleItem + mCurrVisibleItemCount >= mTotalItemCount) {
                        getHallList(true)
                    }
                }
            }
        })

    }

    fun getHallList(addNextByScrolling: Boolean) {
        // The coroutine starts on IO but switches straight to Main, so getEvents and the adapter
        // update both run on the main dispatcher, inside the fragment's lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                try {
                    val eventListResponse = conferenceRepositoryCommon.getEvents(mQueryOffset, mQueryLimit)
                    // A null response leaves the adapter unchanged, but the offset check below
                    // still runs.
                    if (eventListResponse != null) {
                        mLectureHallRecyclerViewAdapter.setData(eventListResponse, addNextByScrolling)
                    }

                    // itemCount is read after setData. Example, with a limit of 10: offset 0, 10
                    // rows loaded, 10 >= 0, so the offset becomes 10.
                    if (mLayoutManager.itemCount >= mQueryOffset) {
                        mQueryOffset += mQueryLimit
                    }
                } catch (ex: Exception) {
                    // Any exception is only logged, and the offset stays where it was, so the next
                    // fetch asks for the same page.
                    Log.e("Lecture Hall List", ex.message.toString())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding on
        // to destroyed views.
        _binding = null
    }

    override fun onClickListener(lectureHall: ResponseEvent, position: Int) {
        val action = LectureHallFragmentDirections.actionNavigationLectureHallToCheckpointFragment(lectureHall.id, lectureHall.name)
        // If the fragment has no view, the safe calls skip navigation without any error.
        view?.findNavController()?.navigate(action)
    }
}
