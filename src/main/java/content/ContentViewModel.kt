/*
 * Subclasses supply the three row click handlers and the LiveData that shows or hides the detail
 * row; the base holds no state of its own.
 */
package content

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * What the debug menu's row layout (binding.ButtonRowsBinding) binds: three clickable rows and a
 * detail row shown while detailRowVisible holds true.
 */
abstract class ContentViewModel : ViewModel() {
    abstract val detailRowVisible: LiveData<Boolean>

    abstract fun onFirstRowClick()

    abstract fun onSecondRowClick()

    abstract fun onThirdRowClick()
}
