/*
 * Declares one callback that receives a scanned barcode as nullable string.
 */
package si.garleno.conference.Interfaces

interface BarcodeScanInterface {
    fun onBarcodeScanned(barcode: String?)
}
