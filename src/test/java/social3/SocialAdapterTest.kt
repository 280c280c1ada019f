/*
 * Exercises SocialAdapter with one post and a listener that records share sheets and confirmed
 * shares. The first test inflates a row, then shows that performAction(SHARE) only opens a sheet
 * titled with the post's fromName. The post reaches onShareConfirmed only when the sheet's single
 * action function runs. The second test watches the adapter's notifications to show that
 * updateItems matches posts by id and rebinds a row only when its content has changed.
 */
package social3

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.binding.adapters.ActionType
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.social.SocialItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Social rows inflate through the app's binding mapper, and sharing a post asks first, then hands the post on. */
@RunWith(RobolectricTestRunner::class)
class SocialAdapterTest {

    @Test
    fun rowsInflateAndAShareIsConfirmedBeforeItIsHandedOn() {
        val post = SocialItem().apply { id = "p1"; fromName = "U105"; text = "Hello" }
        val shared = mutableListOf<SocialItem>()
        // Holds what showShareSheet received, so the test can run the action it offers later.
        var sheet: Pair<BannerInfo, List<BannerAction>>? = null
        val context = RuntimeEnvironment.getApplication()
        val adapter = SocialAdapter(context, Languages.DEFAULT_STRINGS, null, listOf(post), object : SocialAdapter.SocialActionListener {
            override fun showShareSheet(bannerInfo: BannerInfo, actions: List<BannerAction>) { sheet = bannerInfo to actions }
            override fun onShareConfirmed(socialItem: SocialItem) { shared += socialItem }
            override fun onItemSelected(socialItem: SocialItem) {}
        })

        // A bare FrameLayout is enough as the parent, and view type 0 is the only type used.
        assertTrue(adapter.onCreateViewHolder(FrameLayout(context), 0) is SocialAdapter.SocialViewHolder)

        adapter.performAction(ActionType.SHARE, post)
        // The sheet's title comes from the post's fromName.
        assertEquals("U105", sheet!!.first.title)
        assertTrue(shared.isEmpty())
        // single() fails unless the sheet offers exactly one action. Running its function is the
        // confirmation that hands the post to onShareConfirmed.
        sheet!!.second.single().function!!.invoke()
        assertEquals(listOf(post), shared)
    }

    @Test
    fun aPostEditedUnderTheSameIdRebindsItsRow() {
        val post = SocialItem().apply { id = "p1"; text = "Hello" }
        // No listener is passed: the adapter must accept null when only updates are tested.
        val adapter = SocialAdapter(RuntimeEnvironment.getApplication(), Languages.DEFAULT_STRINGS, null, listOf(post), null)
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // The payload overload also receives plain notifyItemChanged calls, which RecyclerView
            // forwards with a null payload. A notifyDataSetChanged would go to onChanged instead
            // and leave changed empty, so the rebind must come as a ranged change.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changed += positionStart }
        })

        // A reload of the same post leaves the row alone; an edit of its text rebinds it.
        adapter.updateItems(listOf(SocialItem().apply { id = "p1"; text = "Hello" }))
        // A new object with the same id and text counts as unchanged.
        assertTrue(changed.isEmpty())
        adapter.updateItems(listOf(SocialItem().apply { id = "p1"; text = "Hello again" }))
        // The edited text rebinds only position 0, and only once.
        assertEquals(listOf(0), changed)
    }
}
