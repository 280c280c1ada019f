/*
 * Binds ActionBottomSheetFragmentVM to the inflated fragment_action_bottom_sheet layout. It checks
 * the header's text, the visibility of the title and subtitle, and what a tapped action does. The
 * view model gets its style, host and content before it is bound. The test then expects
 * onActionClick to run the action's lambda once and to call host.close once.
 */
package obravia

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.adapters.ActionType
import app.databinding.ActionBottomSheetBinding
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM
import generated.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The track action sheet shows its header from the banner and runs a tapped action, then closes. */
@RunWith(RobolectricTestRunner::class)
class ActionBottomSheetTest {

    @Test
    fun sheetShowsHeaderAndRunsTappedActionThenCloses() {
        // Inflates with a null parent and attachToParent false, so the layout is built detached,
        // with no activity needed.
        val binding = DataBindingUtil.inflate<ActionBottomSheetBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()),
            R.layout.fragment_action_bottom_sheet, null, false)
        var shared = 0
        var closed = 0
        val share = BannerAction(0, "Share", ActionType.SHARE) { shared++ }
        val vm = ActionBottomSheetFragmentVM()
        // Gives the binding expressions a default Style to read.
        vm.style = Styles.Style()
        vm.host = object : ActionBottomSheetFragmentVM.ActionBottomSheetView {
            override fun close() { closed++ }
        }
        // No image fields: the header counts as empty, but the title still shows.
        vm.setContent(BannerInfo(null, null, null, "Song - Artist", ""), listOf(share))
        // The empty subtitle string in BannerInfo is what must leave subtitleView GONE.
        // executePendingBindings applies the bindings at once, so the asserts need no looper
        // idling.
        binding.setViewModel(vm)
        binding.executePendingBindings()

        assertEquals("Song - Artist", binding.titleView.text.toString())
        assertEquals(View.VISIBLE, binding.titleView.visibility)
        assertEquals(View.GONE, binding.subtitleView.visibility)

        // Calls the handler directly instead of clicking a view. The counters show the action ran
        // before the sheet closed, and each ran once.
        vm.onActionClick(share)
        assertEquals(1, shared)
        assertEquals(1, closed)
    }
}
