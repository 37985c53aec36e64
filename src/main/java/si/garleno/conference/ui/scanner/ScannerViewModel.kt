package si.garleno.conference.ui.scanner

import androidx.lifecycle.ViewModel

/**
 * Declares no state or members; only the inherited ViewModel lifecycle applies.
 */
class ScannerViewModel : ViewModel()
