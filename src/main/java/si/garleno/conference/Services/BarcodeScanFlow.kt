/*
 * Runs as a started background service that receives hardware-scanner broadcasts and forwards each
 * barcode to one shared listener. setBarcodeListener stores the listener in the companion object
 * and starts the service only if it is not already running. onStartCommand then registers
 * scanBroadcastReceiver for five actions. The receiver reads the barcode from whichever extra the
 * sending scanner uses, trims it, and passes it on only while IFC.scanDispatchHookEnabled is true
 * and a listener is set.
 */
package si.garleno.conference.Services

import android.app.Activity
import android.app.ActivityManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import kotlin.jvm.JvmStatic

import si.garleno.conference.Interfaces.BarcodeScanInterface
import si.garleno.conference.SupportClasses.IFC

public class BarcodeScanFlow : Service() {

    companion object {
        /**
         * This listener is shared by the companion object and the receiver. While it is null,
         * scans still arrive but are dropped, because the receiver calls it through a safe call.
         */
        var barcodeScanInterface: BarcodeScanInterface? =  null

        @JvmStatic
        fun clearBarcodeListener() {
            BarcodeScanFlow.barcodeScanInterface = null
        }

        @JvmStatic
        fun setBarcodeListener(_barcodeScanInterface: BarcodeScanInterface, activity: Activity) {
            BarcodeScanFlow.barcodeScanInterface = _barcodeScanInterface
            if (!isBarcodeScanServiceRunning(activity)) {
                val intent = Intent(activity, BarcodeScanFlow::class.java)
                activity.startService(intent)
            }
        }

        @JvmStatic
        fun isBarcodeScanServiceRunning(activity: Activity): Boolean {
            val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Integer.MAX_VALUE asks for every running service. A match on the fully qualified
            // class name is enough, so the first hit returns true.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {

                if (BarcodeScanFlow::class.java.name == service.service.className)
                    return true
            }
            return false
        }
    }

    private val intentGarleno = "si.garleno.action.RECVR"
    private val intentCiontek = "ACTION_BAR_SCAN"
    private val dataGeneral = "data"
    private val densoData = "com.densowave.bhtsdk.barcode.outputsettings.intent.extra.BARCODE_DATA"
    private val decoderData = "Decoder_Data"
    private val ciontekData = "EXTRA_SCAN_DATA"
    private val m3MobileData = "m3scannerdata"
    private val intentM3Mobile = "com.android.server.scannerservice.broadcast"
    private val intentSoftTriggerData = "com.cipherlab.barcodebaseapi.SOFTTRIGGER_DATA"
    private val intentPassToApp = "com.cipherlab.barcodebaseapi.PASS_DATA_2_APP"
    private val bcReaderData = "Decoder_Data"

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    var scanBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val source = intent.getStringExtra("com.motorolasolutions.emdk.datawedge.source")
            // Intents whose source extra equals "scanner" in any letter case take this branch,
            // whatever their action. All other intents fall through to the action-based lookup
            // below.
            if (source != null && source.equals("scanner", ignoreCase = true)) {
                val scanData = intent.getStringExtra("com.motorolasolutions.emdk.datawedge.data_string");
                if (scanData != null && scanData.isNotEmpty()) {
                    if (IFC.scanDispatchHookEnabled) {
                        barcodeScanInterface?.onBarcodeScanned(scanData.trim());
                    }
                }
            } else {

                var barcodeData: String? = null

                if (intent.action == intentSoftTriggerData) {
                    barcodeData = intent.getStringExtra(bcReaderData)
                } else if (intent.action == intentPassToApp) {
                    barcodeData = intent.getStringExtra(bcReaderData)
                } else if (intent.action == intentGarleno) {
                    barcodeData = intent.getStringExtra(dataGeneral)

                    // For this action the fallback order is the plain data extra, then the decoder
                    // extra, then the first element of the string-array extra. An empty array
                    // leaves barcodeData null, so nothing is sent.
                    if (barcodeData == null) {
                        barcodeData = intent.getStringExtra(decoderData)
                    }

                    if (barcodeData == null) {
                        val dataArray = intent.getStringArrayExtra(densoData)
                        if (dataArray != null && dataArray.isNotEmpty()) {
                            barcodeData = dataArray[0]
                        }
                    }

                } else if (intent.action == intentM3Mobile) {
                    barcodeData = intent.getStringExtra(m3MobileData)
                } else if (intent.action == intentCiontek) {
                    barcodeData = intent.getStringExtra(ciontekData)
                }

                // Emptiness is checked before trimming. Whitespace-only data such as "  "
                // therefore passes the check and reaches the listener as an empty string.
                if (barcodeData != null && barcodeData.isNotEmpty()) {
                    if (IFC.scanDispatchHookEnabled) {
                        barcodeScanInterface?.onBarcodeScanned(barcodeData.trim());
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val filter = IntentFilter()

        filter.addAction(intentGarleno)
        filter.addAction(intentCiontek)
        filter.addAction(intentM3Mobile)
        filter.addAction(intentSoftTriggerData)
        filter.addAction(intentPassToApp)

        registerReceiver(scanBroadcastReceiver, filter)

        // With START_STICKY, the system recreates the service after it is killed and calls
        // onStartCommand again with a null intent, which registers the receiver again.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when the
            // service is destroyed before onStartCommand ran. The catch lets onDestroy finish in
            // that case.
            unregisterReceiver(scanBroadcastReceiver)
        } catch (e: java.lang.Exception) {
        }
    }
}
