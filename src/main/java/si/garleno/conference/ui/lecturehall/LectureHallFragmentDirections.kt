/*
 * Builds the navigation action from the lecture hall list to the checkpoint screen. A private data
 * class holds the event id and name, reports the action id, and packs both values into a Bundle.
 */
package si.garleno.conference.ui.lecturehall

import android.os.Bundle
import androidx.navigation.NavDirections
import si.garleno.conference.R

class LectureHallFragmentDirections private constructor() {
    companion object {
        fun actionNavigationLectureHallToCheckpointFragment(eventId: Int, eventName: String): NavDirections =
            ActionNavigationLectureHallToCheckpointFragment(eventId, eventName)
    }

    private data class ActionNavigationLectureHallToCheckpointFragment(
        val eventId: Int,
        val eventName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_navigation_lecture_hall_to_checkpointFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The destination must read these values with the same key strings, "eventId" and
            // "eventName".
            result.putInt("eventId", this.eventId)
            result.putString("eventName", this.eventName)
            return result
        }
    }
}
