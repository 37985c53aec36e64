/*
 * Shows attendees as a clickable list with full name, company and title. setData either appends a
 * page or replaces the list, then redraws. Binding fills the three text views and attaches a click
 * handler that reports the attendee and its position. It also plays a slide-up animation only the
 * first time a position is reached.
 */
package si.garleno.conference.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import si.garleno.conference.R
import si.garleno.conference.domain.response.ResponseAttendee

class FragmentGuestRecyclerViewAdapter(val listeners: OnItemClickListeners) :
    RecyclerView.Adapter<FragmentGuestRecyclerViewAdapter.MyViewHolder>() {
    /**
     * This list is public and mutable. refreshData redraws from whatever it currently holds.
     */
    var guestList: List<ResponseAttendee> = listOf()
    private var lastPosition = -1

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListeners {
        fun onClickListener(guestEntity: ResponseAttendee, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_guest_list,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = guestList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val guestEntity: ResponseAttendee = guestList[position]
        holder.itemView.findViewById<TextView>(R.id.rv_guest_list_name_value).text =
            guestEntity.name + " " + guestEntity.surname
        holder.itemView.findViewById<TextView>(R.id.rv_guest_list_company_value).text =
            guestEntity.company
        holder.itemView.findViewById<TextView>(R.id.rv_guest_list_title_value).text =
            guestEntity.title

        holder.itemView.setOnClickListener {
            listeners.onClickListener(guestEntity, position)
        }

        setAnimation(holder.itemView, position)
    }

    fun setData(
        guests: List<ResponseAttendee>,
        addNextByScrolling: Boolean
    ) {
        // When addNextByScrolling is true, the new guests are appended, so 10 existing plus 10 new
        // gives 20 rows. When it is false, the old list is replaced outright.
        if (addNextByScrolling)
            guestList = guestList + guests
        else
            guestList = guests

        notifyDataSetChanged()

    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // lastPosition is not reset when the list is replaced, so rows up to the old maximum do
        // not animate again. For example, after position 9 has been reached, a new list animates
        // only from position 10 onward.
        if (position > lastPosition) {
            val animation =
                AnimationUtils.loadAnimation(viewToAnimate.context, R.anim.slide_up)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    fun refreshData() {
        notifyDataSetChanged()
    }
}
