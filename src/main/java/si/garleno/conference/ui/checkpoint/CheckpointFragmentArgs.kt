/*
 * Holds the two navigation arguments of the checkpoint screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "eventId" and "eventName". Both keys are required:
 * each from method throws IllegalArgumentException when a key is absent or holds null.
 */
package si.garleno.conference.ui.checkpoint

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CheckpointFragmentArgs(
  val eventId: Int,
  val eventName: String
) : NavArgs {
  /**
   * Writes the same keys that fromBundle reads, so a round trip returns equal arguments.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("eventId", this.eventId)
    result.putString("eventName", this.eventName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("eventId", this.eventId)
    result.set("eventName", this.eventName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckpointFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(CheckpointFragmentArgs::class.java.classLoader)
      val __eventId : Int
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getInt("eventId")
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      val __eventName : String?
      if (bundle.containsKey("eventName")) {
        // getString can return null even when the key exists, hence the separate null check below.
        __eventName = bundle.getString("eventName")
        if (__eventName == null) {
          throw IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
      }
      return CheckpointFragmentArgs(__eventId, __eventName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckpointFragmentArgs {
      val __eventId : Int?
      if (savedStateHandle.contains("eventId")) {
        // A SavedStateHandle holds boxed values, so an Int argument can arrive as null and is
        // rejected.
        __eventId = savedStateHandle["eventId"]
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      val __eventName : String?
      if (savedStateHandle.contains("eventName")) {
        __eventName = savedStateHandle["eventName"]
        if (__eventName == null) {
          throw IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
      }
      return CheckpointFragmentArgs(__eventId, __eventName)
    }
  }
}
