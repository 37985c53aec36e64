/*
 * Supplies the navigation action from the checkpoint screen to the home destination; the private
 * constructor leaves only the companion factory.
 */
package si.garleno.conference.ui.checkpoint

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import si.garleno.conference.R

class CheckpointFragmentDirections private constructor() {
  companion object {
    fun actionCheckpointFragmentToNavigationHome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkpointFragment_to_navigation_home)
  }
}
