/*
 * Shows events as a clickable list of names in the lecture-hall row layout. setData either appends
 * a page or replaces the list, then redraws everything. Binding sets the name and attaches a click
 * handler that passes the event and its position to the listener. It also plays a slide-up
 * animation only when a position is bound for the first time.
 */
package si.garleno.conference.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import si.garleno.conference.R
import si.garleno.conference.domain.response.ResponseEvent

class FragmentLectureHallRecyclerViewAdapter(val listeners: OnItemClickListeners) :
    RecyclerView.Adapter<FragmentLectureHallRecyclerViewAdapter.MyViewHolder>() {
    private var eventList = listOf<ResponseEvent>()
    /**
     * Starts at -1 so that position 0 animates. Bindings at or below this value skip the
     * animation, so scrolling back up shows rows without sliding them in again.
     */
    private var lastPosition = -1

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListeners {
        fun onClickListener(lectureHall: ResponseEvent, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_lecture_hall_list,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = eventList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val lectureHall: ResponseEvent = eventList[position]

        holder.itemView.findViewById<TextView>(R.id.rv_lecture_hall_name).text = lectureHall.name

        holder.itemView.setOnClickListener {
            listeners.onClickListener(lectureHall, position)
        }

        setAnimation(holder.itemView, position)
    }


    fun setData(events: List<ResponseEvent>, addNextByScrolling: Boolean) {
        // When addNextByScrolling is true, the new events are appended, so 15 existing plus 15 new
        // gives 30 rows. When it is false, the old list is discarded.
        if (addNextByScrolling)
            eventList = eventList + events
        else
            eventList = events

        notifyDataSetChanged()
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            val animation =
                AnimationUtils.loadAnimation(viewToAnimate.context, R.anim.slide_up)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

}
