/*
 * Drives one ActionItemViewModel against a real ActionSheetAdapter with three taps: one before
 * bind, one after bind and one after detach. Only the middle tap may reach the listener.
 */
package app.actionsheet

import app.actions.ActionItemViewModel
import app.binding.adapters.ActionType
import banner.BannerAction
import com.renvolia.templateapp.core.styles.Styles
import org.junit.Assert.assertEquals
import org.junit.Test

/** A tapped action-sheet row reaches the sheet's listener until the sheet is detached. */
class ActionSheetAdapterTest {

    /**
     * The single action that is both in the sheet's list and bound to the row.
     */
    private val share = BannerAction(0, "Share", ActionType.SHARE, null)

    @Test
    fun rowTapReachesListenerUntilDetached() {
        val tapped = mutableListOf<BannerAction>()
        val adapter = ActionSheetAdapter(Styles.Style(), null, null, listOf(share),
            object : ActionSheetAdapter.ActionListener {
                override fun onActionClick(action: BannerAction) { tapped += action }
            })
        val row = ActionItemViewModel()
        // A row not bound yet has no action to report.
        row.host = adapter
        row.onActionClicked()
        row.bind(null, null, share)
        row.onActionClicked()
        // After detach the adapter no longer forwards taps, so the third click adds nothing.
        adapter.detach()
        row.onActionClicked()
        // Exactly one tap arrived.
        assertEquals(listOf(share), tapped)
    }
}
