/*
 * Declares one callback that receives a nullable scan code string.
 */
package si.garleno.conference.Interfaces

interface AlertDialogMessageInterface {
    fun onAlertDialogMessageClick(scanCode: String?)
}
