/*
 * Declares a view model for the guest list with no state.
 */
package si.garleno.conference.ui.guestlist

import androidx.lifecycle.ViewModel

class GuestListViewModel : ViewModel()
