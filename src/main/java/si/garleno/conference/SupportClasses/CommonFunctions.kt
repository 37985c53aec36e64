package si.garleno.conference.SupportClasses

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import si.garleno.conference.API.ConferenceAPI
import si.garleno.conference.Enumerators.EnumMessageBoxButtons
import si.garleno.conference.Interfaces.AlertDialogMessageInterface
import si.garleno.conference.R
import si.garleno.conference.Repository.ConferenceRepository
import si.garleno.conference.databinding.AlertMessageOnlyBinding
import si.garleno.conference.databinding.AlertMessageWithAdapterBinding
import si.garleno.conference.databinding.CreateUpdateAttendeeDialogBinding
import si.garleno.conference.domain.response.ResponseAttendee

/**
 * Helpers shared by the screens: the stored settings and selection, the request header's parts,
 * and the alert and attendee dialogs. Kotlin, so that the attendee dialog can call the suspend
 * repository; IFC's static initialiser calls getDateFromString, which touches nothing of IFC's.
 */
object CommonFunctions {

    /**
     * context!! throws NullPointerException for a null context, so every getter and setter below
     * does the same.
     */
    private fun preferences(context: Context?): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context!!)

    /**
     * A new SimpleDateFormat is made per call because the class is not thread-safe. It is lenient
     * by default, so an out-of-range month or day rolls over instead of failing.
     */
    @JvmStatic
    fun getDateFromString(date: String): Date? = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)

    /**
     * The server URL from Settings, with the trailing slash Retrofit needs; "" when not set.
     */
    fun getServiceEndpoint(context: Context?): String {
        // getString returns the "" default when the key is absent.
        val url = preferences(context).getString(IFC.Preferences.SERVER_URL, "")!!.trim()
        // A stored "x/api" becomes "x/api/". An empty value stays "" so callers can tell the
        // server is not set.
        return if (url.isEmpty() || url.endsWith("/")) url else "$url/"
    }

    fun getUsername(context: Context?): String =
        preferences(context).getString(IFC.Preferences.USERNAME, "")!!

    fun getPassword(context: Context?): String =
        preferences(context).getString(IFC.Preferences.PASSWORD, "")!!

    /**
     * The password in Base64, as the X-AuthToken header carries it after the user name.
     */
    fun getBasicAuthenticationString(password: String): String =
        Base64.encodeToString(password.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * The app has no crash-reporting SDK: the failure goes to the log.
     */
    fun crashlyticsLog(exception: Exception, tag: String, message: String, activity: Activity) {
        // The activity's class name is put in front of the message, so the log shows which screen
        // failed.
        Log.e(tag, "${activity.javaClass.simpleName}: $message", exception)
    }

    fun getCheckpoint(context: Context?): String =
        preferences(context).getString(IFC.Preferences.SELECTED_EVENT_CHECKPOINT, "")!!

    /**
     * apply() writes to disk later, but getCheckpoint sees the new value at once.
     */
    fun setCheckpoint(context: Context?, checkpoint: String?) =
        preferences(context).edit().putString(IFC.Preferences.SELECTED_EVENT_CHECKPOINT, checkpoint).apply()

    /**
     * This is -1 when no checkpoint has been chosen.
     */
    fun getEventCheckpointId(context: Context?): Int =
        preferences(context).getInt(IFC.Preferences.SELECTED_EVENT_CHECKPOINT_ID, -1)

    fun setCheckpointId(context: Context?, checkpointId: Int) =
        preferences(context).edit().putInt(IFC.Preferences.SELECTED_EVENT_CHECKPOINT_ID, checkpointId).apply()

    /**
     * -1 when no event is selected.
     */
    fun getEventId(context: Context?): Int =
        preferences(context).getInt(IFC.Preferences.SELECTED_EVENT_ID, -1)

    fun setEventId(context: Context?, eventId: Int) =
        preferences(context).edit().putInt(IFC.Preferences.SELECTED_EVENT_ID, eventId).apply()

    fun setEventName(context: Context?, eventName: String?) =
        preferences(context).edit().putString(IFC.Preferences.SELECTED_EVENT_NAME, eventName).apply()

    /**
     * An alert with a title, an icon and a message; its button closes it and tells the listener.
     */
    fun getAlertWithMessage(message: String?, title: String, icon: Int, activity: Activity,
                            listener: AlertDialogMessageInterface?): AlertDialog {
        val binding = AlertMessageOnlyBinding.inflate(activity.layoutInflater)
        binding.alertMessageOnlyIbMessage.setImageResource(icon)
        binding.alertMessageOnlyTvMessage.text = message
        // The dialog is created but not shown; the caller decides when to show it.
        val dialog = AlertDialog.Builder(activity).setTitle(title).setView(binding.root).create()
        // The button belongs to the inflated layout, not to the dialog, so it has to dismiss the
        // dialog itself.
        binding.alertMessageBtnNeutral.setOnClickListener {
            dialog.dismiss()
            // The listener gets null here, because this alert has no scan code to hand back.
            listener?.onAlertDialogMessageClick(null)
        }
        return dialog
    }

    /**
     * Shows the server's business-logic error text; its button closes the alert and hands the
     * scan code it relates to on to the listener.
     */
    fun requestShowBusinessLogicException(activity: Activity, message: String, scanCode: String,
                                          listener: AlertDialogMessageInterface?,
                                          buttons: EnumMessageBoxButtons.MessageBoxButtons?) {
        val binding = AlertMessageWithAdapterBinding.inflate(activity.layoutInflater)
        binding.alertMessageOnlyIbMessage.setImageResource(R.drawable.ic_warning_white_48dp)
        // Trimmed so that whitespace around the server's text does not pad the alert.
        binding.alertMessageOnlyTvMessage.text = message.trim()
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.alertMessageBtnNeutral.setOnClickListener {
            dialog.dismiss()
            listener?.onAlertDialogMessageClick(scanCode)
        }
        // Unlike the other builders here, this one shows its dialog instead of returning it.
        dialog.show()
    }

    /**
     * The attendee's fields to edit. Saving sends AddEventAttendee for a new attendee (id 0) and
     * UpdateEventAttendee otherwise, copies the API's answer into the attendee and closes the
     * dialog; a failed request leaves it open (the request layer shows the alert).
     */
    fun getUpdateAttendeeDialog(attendee: ResponseAttendee, activity: Activity?): AlertDialog {
        // lifecycleScope needs an AppCompatActivity. A null or any other activity throws
        // ClassCastException here.
        val hostActivity = activity as AppCompatActivity
        val binding = CreateUpdateAttendeeDialogBinding.inflate(hostActivity.layoutInflater)
        binding.nameEt.setText(attendee.name)
        binding.surnameEt.setText(attendee.surname)
        binding.companyEt.setText(attendee.company)
        binding.titleEt.setText(attendee.title)
        val dialog = AlertDialog.Builder(hostActivity).setView(binding.root).create()
        // Built on the first save: each API client adds its spinner overlay to the activity
        val repository by lazy { ConferenceRepository(ConferenceAPI(getServiceEndpoint(hostActivity), hostActivity)) }

        binding.btnNegative.setOnClickListener { dialog.dismiss() }
        binding.btnPositive.setOnClickListener {
            // The edits go into a copy, so the caller's attendee only changes once the server
            // accepts them.
            val edited = ResponseAttendee()
            edited.id = attendee.id
            edited.eventId = attendee.eventId
            edited.name = binding.nameEt.text.toString()
            edited.surname = binding.surnameEt.text.toString()
            edited.company = binding.companyEt.text.toString()
            edited.title = binding.titleEt.text.toString()
            // The request runs in the activity's scope, so it ends with the activity.
            hostActivity.lifecycleScope.launch {
                try {
                    // An id of 0 marks an attendee that is not yet on the server.
                    val saved = if (attendee.id == 0) repository.addEventAttendee(edited)
                                else repository.updateEventAttendee(edited)
                    // A null answer copies nothing and leaves the dialog open.
                    if (saved != null) {
                        // The answer is copied into the caller's object in place, so anyone
                        // holding that object sees the saved values. The eventId is kept from the
                        // caller.
                        attendee.id = saved.id
                        attendee.name = saved.name
                        attendee.surname = saved.surname
                        attendee.company = saved.company
                        attendee.title = saved.title
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    // The failure is only logged, and the dialog stays open for another try.
                    Log.e("Attendee dialog", e.message.toString())
                }
            }
        }
        return dialog
    }
}
