/*
 * Holds two string LiveData values, each starting as an empty string; only read-only LiveData is
 * exposed, so other classes can observe these values but cannot change them.
 */
package si.garleno.conference.ui.lecturehall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LectureHallViewModel : ViewModel() {

    private val _conferenceText = MutableLiveData<String>().apply {
        value = ""
    }
    val conferenceText: LiveData<String> = _conferenceText


    private val _lectureHall = MutableLiveData<String>().apply {
        value = ""
    }
    val lectureHall: LiveData<String> = _lectureHall
}
