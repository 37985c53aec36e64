/*
 * Exposes two read-only LiveData strings that both start empty; their mutable backing fields are
 * private, and nothing in this class changes them afterwards.
 */
package si.garleno.conference.ui.checkpoint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CheckpointViewModel : ViewModel() {
    private val _conferenceText = MutableLiveData<String>().apply {
        value = ""
    }
    private val _checkpoint = MutableLiveData<String>().apply {
        value = ""
    }
    val conferenceText: LiveData<String> = _conferenceText
    val checkpoint: LiveData<String> = _checkpoint
}
