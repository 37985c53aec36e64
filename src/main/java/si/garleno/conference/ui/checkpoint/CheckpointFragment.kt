/*
 * Shows a paged list of one event's checkpoints and, when one is tapped, stores the chosen event
 * and checkpoint through CommonFunctions and navigates home. onViewCreated builds the repository
 * and adapter, attaches a scroll listener and loads the first page. The listener records list
 * positions in onScrolled and, when scrolling stops at the end, asks loadCheckpoints for the next
 * page. loadCheckpoints reads the navigation arguments, fetches mQueryLimit items starting at
 * mQueryOffset, hands them to the adapter and moves the offset forward. The binding exists only
 * between onCreateView and onDestroyView.
 */
package si.garleno.conference.ui.checkpoint

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import si.garleno.conference.R
import si.garleno.conference.API.ConferenceAPI
import si.garleno.conference.Repository.ConferenceRepository
import si.garleno.conference.SupportClasses.CommonFunctions
import si.garleno.conference.adapters.FragmentCheckpointViewAdapter
import si.garleno.conference.databinding.FragmentCheckpointListBinding
import si.garleno.conference.domain.response.ResponseEventCheckpoint

class CheckpointFragment : Fragment(R.layout.fragment_checkpoint_list),
    FragmentCheckpointViewAdapter.OnItemClickListeners {
    private var _binding: FragmentCheckpointListBinding? = null

    /**
     * Throws through !! if read before onCreateView or after onDestroyView, so it is only used
     * while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var mRecyclerView: RecyclerView

    lateinit var conferenceRepositoryCommon: ConferenceRepository
    lateinit var mCheckpointRecyclerViewAdapter: FragmentCheckpointViewAdapter
    /**
     * Page size and the start of the next page: the offset starts at 0 and each load adds 10, so
     * the second request asks for items 10 to 19.
     */
    val mQueryLimit = 10
    var mQueryOffset: Int = 0
    /**
     * These three values are written in onScrolled and read in onScrollStateChanged to decide
     * whether the end of the list is reached.
     */
    private var mCurrFirstVisibleItem = 0
    private var mTotalItemCount = 0
    private var mCurrVisibleItemCount = 0
    /**
     * Filled from the navigation arguments on each load; they stay -1 and empty until then and are
     * what onClickListener stores.
     */
    private var eventId: Int = -1
    private var eventName: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCheckpointListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as AppCompatActivity?
        activity!!.supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent)))

        // Get repository
        conferenceRepositoryCommon = ConferenceRepository(
            ConferenceAPI(
                CommonFunctions.getServiceEndpoint(context),
                requireActivity()
            )
        )

        // Set adapter
        mCheckpointRecyclerViewAdapter = FragmentCheckpointViewAdapter(this)
        mRecyclerView = view.findViewById(R.id.content_checkpoint_list_rv)
        mRecyclerView.adapter = mCheckpointRecyclerViewAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        _binding?.contentCheckpointListRv?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: first visible position 5 plus 5 attached rows against 10 adapter
                    // items gives 10 >= 10, so the next page is requested.
                    if (mCurrFirstVisibleItem + mCurrVisibleItemCount >= mTotalItemCount) {
                        loadCheckpoints()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // childCount counts the row views currently attached, which serves as the visible
                // item count.
                mCurrVisibleItemCount = binding.contentCheckpointListRv.childCount
                mTotalItemCount = mCheckpointRecyclerViewAdapter.itemCount
                mCurrFirstVisibleItem =
                    (mRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
        })
        // Loads the first page; later pages come only from the scroll listener.
        loadCheckpoints()
    }


    fun loadCheckpoints() {
        val args: CheckpointFragmentArgs by navArgs()

        eventId = args.eventId
        eventName =  args.eventName
        // The coroutine belongs to the fragment's lifecycleScope, and its body runs on the main
        // dispatcher, so the adapter is updated on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                try {
                    val checkpoints =
                        conferenceRepositoryCommon.getEventCheckpoints(
                            args.eventId,
                            mQueryOffset,
                            mQueryLimit
                        )
                    // A null result leaves the adapter's data as it was.
                    if (checkpoints != null) {
                        mCheckpointRecyclerViewAdapter.setData(checkpoints)
                    }
                    // The offset moves forward after any call that returns without throwing,
                    // including one that returned null.
                    mQueryOffset += mQueryLimit
                } catch (e: Exception) {
                    // A failure is only logged; the offset is not advanced, so the next trigger
                    // requests the same page again.
                    Log.e("Checkpoint List", e.message.toString())
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held by this fragment.
        _binding = null
    }

    override fun onClickListener(eventCheckpoint: ResponseEventCheckpoint, position: Int) {
        CommonFunctions.setEventName(context, eventName)
        CommonFunctions.setEventId(context, eventId)
        CommonFunctions.setCheckpoint(context, eventCheckpoint.name)
        CommonFunctions.setCheckpointId(context, eventCheckpoint.id)

        val direction =
            CheckpointFragmentDirections.actionCheckpointFragmentToNavigationHome()
        // Safe calls skip navigation when the fragment no longer has a view.
        view?.findNavController()?.navigate(direction)
    }
}
