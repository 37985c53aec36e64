/*
 * Shows event checkpoints as a clickable list of names, reusing the lecture-hall row layout.
 * setData grows checkpointList and redraws every row. Each bound row gets a click handler that
 * reports the checkpoint and its position to the listener passed in. It also gets a slide-in
 * animation that plays only the first time its position is reached.
 */
package si.garleno.conference.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import si.garleno.conference.R
import si.garleno.conference.domain.response.ResponseEventCheckpoint

class FragmentCheckpointViewAdapter(val listeners: OnItemClickListeners) :
    RecyclerView.Adapter<FragmentCheckpointViewAdapter.MyViewHolder>() {
    private var checkpointList = listOf<ResponseEventCheckpoint>()
    /**
     * Holds the highest position animated so far. It starts at -1 so that position 0 animates, and
     * nothing resets it.
     */
    private var lastPosition = -1

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListeners {
        fun onClickListener(eventCheckpoint: ResponseEventCheckpoint, position: Int)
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

    override fun getItemCount(): Int = checkpointList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val checkpoint: ResponseEventCheckpoint = checkpointList[position]

        holder.itemView.findViewById<TextView>(R.id.rv_lecture_hall_name).text = checkpoint.name

        holder.itemView.setOnClickListener {
            // The position reported here is the one captured when the row was bound.
            listeners.onClickListener(checkpoint, position)
        }

        setAnimation(holder.itemView, position)
    }


    fun setData(checkpoints: List<ResponseEventCheckpoint>) {

        // Every call appends to the current list rather than replacing it: two calls with 3
        // checkpoints each leave 6 rows.
        checkpointList = checkpointList + checkpoints

        notifyDataSetChanged()
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            val animation =
                AnimationUtils.loadAnimation(viewToAnimate.context, R.anim.slide_in)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }
}
