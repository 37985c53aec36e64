/*
 * Checks attendees in at a checkpoint from a scanned barcode, which comes either from the camera
 * through the Mobile Vision barcode detector or from a hardware scanner through BarcodeScanFlow.
 * Both paths end in barcodeScannerFired. It sends the code and the stored checkpoint id to the
 * repository, then shows the attendee on green with an accept sound, or clears the fields on red
 * with a deny sound. The camera objects are built on the first tap and released with the view. The
 * repository exists only when the stored endpoint starts with "http"; otherwise the settings
 * screen opens.
 */
package si.garleno.conference.ui.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import si.garleno.conference.API.ConferenceAPI
import si.garleno.conference.Interfaces.BarcodeScanInterface
import si.garleno.conference.R
import si.garleno.conference.Repository.ConferenceRepository
import si.garleno.conference.Services.BarcodeScanFlow
import si.garleno.conference.SettingsActivity
import si.garleno.conference.SupportClasses.CommonFunctions
import si.garleno.conference.databinding.FragmentScannerBinding
import si.garleno.conference.domain.response.ResponseAttendee

class ScannerFragment : Fragment(), BarcodeScanInterface {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * code that may run later uses _binding with safe calls.
     */
    private var _binding: FragmentScannerBinding? = null

    private val binding get() = _binding!!

    private lateinit var cameraSource: CameraSource
    private lateinit var barcodeDetector: BarcodeDetector
    /**
     * Sent with the camera permission request so the result can be told apart from other requests.
     */
    private val requestCodeCameraPermission = 1001
    /**
     * Written on the detector's thread for each single-barcode frame and read later on the main
     * thread when the lookup starts.
     */
    var scannedValue = ""
    var mMediaPlayer: MediaPlayer? = null
    /**
     * Set on the main thread before a camera scan is looked up and cleared in both branches of
     * barcodeScannerFired; while true, further camera detections are dropped. The hardware scanner
     * path does not set it.
     */
    var scanRunning = false
    /**
     * Guards the lateinit camera objects: release in onDestroyView touches cameraSource only when
     * this is true, because reading an unset lateinit throws.
     */
    private var controlsSetUp = false
    /**
     * Left unset when the endpoint check in onViewCreated fails; barcodeScannerFired then throws
     * on access, and its catch shows the red deny state.
     */
    lateinit var conferenceRepositoryCommon: ConferenceRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScannerBinding.inflate(inflater, container, false)
        val root: View = binding.root

        /* setting UI elements to show checkpoint */
        binding.textFragmentHomeCheckpoint.text = CommonFunctions.getCheckpoint(context)

        /* check permission / ask for permission for camera */
        if (context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.CAMERA
                )
            } == PackageManager.PERMISSION_GRANTED
        ) {
        } else {
            // Only asks; nothing here waits for the answer, and the tap handler below checks
            // again.
            askForCameraPermission()
        }

        _binding?.scanWithCamera?.setOnClickListener {
            // Without the permission the camera refuses to start, so it is asked for again
            if (context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) } != PackageManager.PERMISSION_GRANTED) {
                askForCameraPermission()
                return@setOnClickListener
            }
            // The preview surface can only be shown after setup, so the tap handler below always
            // finds cameraSource set.
            if (!controlsSetUp) setupControls()
            /* route UI */
            _binding?.scanWithCamera?.visibility = View.GONE
            _binding?.cameraSurfaceView?.visibility = View.VISIBLE
        }

        _binding?.cameraSurfaceView?.setOnClickListener {
            /* close camera view */
            cameraSource.stop()

            /* route UI */
            _binding?.cameraSurfaceView?.visibility = View.GONE
            _binding?.scanWithCamera?.visibility = View.VISIBLE
        }

        // Worked example at density 2: radius is 16 px; for a 1000 by 800 view the clip is 0,0 to
        // 984,795 with 16 px corners. The 16 subtracted is raw pixels, not dp.
        _binding?.cameraSurfaceView?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    resources.displayMetrics
                )
                outline.setRoundRect(
                    0, 0, view.width - ((8f * 2).toInt()),
                    ((view.height - ((8f * 2).toInt()) - 5 + radius).toInt()), radius
                )
            }
        }
        _binding?.cameraSurfaceView?.clipToOutline = true

        return root
    }

    private fun setupControls() {
        // The detector, camera source and surface callback are built on the view's first tap; later
        // taps show the surface again, which restarts the camera through that callback. They are
        // released with the view.
        controlsSetUp = true
        // Accepts every barcode format the detector supports, so any symbology the badges use is
        // read.
        barcodeDetector =
            BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()

        cameraSource = CameraSource
            .Builder(context, barcodeDetector)
            .setRequestedPreviewSize(1080, 1080)
            .setAutoFocusEnabled(true)
            .build()

        // Making the surface visible creates it and starts the camera; setting it GONE destroys
        // the surface, and surfaceDestroyed stops the camera.
        binding.cameraSurfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                try {
                    cameraSource.start(surfaceHolder)
                } catch (ie: IOException) {
                    ie.printStackTrace()
                }
            }

            override fun surfaceChanged(
                surfaceHolder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                try {
                    cameraSource.start(surfaceHolder)
                } catch (ie: IOException) {
                    ie.printStackTrace()
                }
            }

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                cameraSource.stop()
            }
        })

        // Runs on the detector's thread, not the main thread. Only frames with exactly one barcode
        // trigger a lookup; frames with none or several are ignored.
        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems

                if (barcodes.size() == 1) {
                    scannedValue = barcodes.valueAt(0).rawValue
                    val mainLooper = Looper.getMainLooper()
                    // The new thread only posts to the main looper. The scanRunning check
                    // therefore runs on the main thread, so repeated frames of the same badge
                    // queued before the flag flips are dropped there.
                    Thread(Runnable {
                        Handler(mainLooper).post {
                            /* scanner scanned value and is communicating with the backend's endpoint / runs nothing else */
                            if (!scanRunning) {
                                scanRunning = true

                                /* hide / show */
                                _binding?.cameraSurfaceView?.visibility = View.GONE
                                _binding?.scanWithCamera?.visibility = View.VISIBLE
                                barcodeScannerFired(scannedValue)
                            }
                        }
                    }).start()
                }
            }

            // Called when the detector is released, so the toast appears as the view goes away.
            override fun release() {
                Toast.makeText(
                    activity,
                    activity?.getString(R.string.scanner_closed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun askForCameraPermission() {
        activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(Manifest.permission.CAMERA),
                requestCodeCameraPermission
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The double-bang cast throws if the host is not an AppCompatActivity.
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        actionBar?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent))
        )


        /* verifying is everything in the settings dialog available and correctly filled up */
        val endpoint = CommonFunctions.getServiceEndpoint(context)

        if (endpoint.startsWith("HTTP", true)) {

            /* creating a object to use for withContext Coroutines call */
            conferenceRepositoryCommon =
                ConferenceRepository(ConferenceAPI(CommonFunctions.getServiceEndpoint(context),
                    requireActivity()))

        } else {
            Toast.makeText(activity, activity?.getString(R.string.settings_missing), Toast.LENGTH_LONG)
                .show()
            val intent = Intent(activity, SettingsActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // A hardware scanner's broadcasts reach this screen while it is shown
        BarcodeScanFlow.setBarcodeListener(this, requireActivity())
    }

    override fun onPause() {
        super.onPause()
        BarcodeScanFlow.clearBarcodeListener()
    }

    override fun onBarcodeScanned(barcode: String?) {
        // A null scan is ignored; there is no red state or sound for it.
        if (barcode != null) barcodeScannerFired(barcode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Releasing the camera source also releases its detector, which fires the processor's
        // release toast.
        if (controlsSetUp) cameraSource.release()
        // Reset so the next view builds fresh camera objects on its first tap.
        controlsSetUp = false
    }

    fun barcodeScannerFired(barcode: String) {
        /* executed when the scanner detects a barcode */
        var eventCheckpointId = CommonFunctions.getEventCheckpointId(activity)
        var attendee: ResponseAttendee? = null
        // The IO launch switches straight to Main, so the repository call and every UI update
        // below run on the main dispatcher. lifecycleScope cancels this when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Any exception lands in the catch: a failed request, a null result hitting the
                // double-bang, or an unset repository. The user then sees red and hears the deny
                // sound.
                try {
                    /* 
                    because this runs in try/catch block, the object can be referenced as it is
                    */

                    attendee = conferenceRepositoryCommon.addScannedAttendeeToCheckpoint(barcode, eventCheckpointId)!!

                    // The view is gone if the user left the screen while the lookup ran
                    _binding?.textFragmentHomeNameValue?.text = attendee!!.name
                    _binding?.textFragmentHomeSurnameValue?.text = attendee!!.surname
                    _binding?.textFragmentHomeTitleValue?.text = attendee!!.title
                    _binding?.textFragmentHomeCompanyValue?.text = attendee!!.company
                    _binding?.background?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.default_green))
                    playSound(R.raw.accept)

                    // Cleared only after the result is shown, so the camera accepts the next
                    // badge.
                    scanRunning = false
                } catch (e: Exception) {
                    _binding?.textFragmentHomeNameValue?.text = ""
                    _binding?.textFragmentHomeSurnameValue?.text = ""
                    _binding?.textFragmentHomeTitleValue?.text = ""
                    _binding?.textFragmentHomeCompanyValue?.text = ""
                    _binding?.background?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.default_red))

                    playSound(R.raw.deny)

                    // Also cleared on failure; otherwise one bad scan would block all further
                    // camera scans.
                    scanRunning = false
                }
            }
        }
    }

    fun playSound(soundId: Int) {
        // The previous player is released before it is replaced; the last one is released in
        // onStop. A fragment that is no longer attached plays nothing.
        mMediaPlayer?.release()
        // A new player is created for each sound because the previous one was just released.
        mMediaPlayer = MediaPlayer.create(context ?: return, soundId)
        mMediaPlayer!!.isLooping = false
        mMediaPlayer!!.start()
    }

    override fun onStop() {
        super.onStop()
        if (mMediaPlayer != null) {
            // Release frees the player's native resources; nulling it keeps playSound from
            // releasing it a second time.
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }
}
