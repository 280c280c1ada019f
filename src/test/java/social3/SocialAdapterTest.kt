package social3

import android.widget.FrameLayout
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
        var sheet: Pair<BannerInfo, List<BannerAction>>? = null
        val context = RuntimeEnvironment.getApplication()
        val adapter = SocialAdapter(context, Languages.DEFAULT_STRINGS, null, listOf(post), object : SocialAdapter.SocialActionListener {
            override fun showShareSheet(bannerInfo: BannerInfo, actions: List<BannerAction>) { sheet = bannerInfo to actions }
            override fun onShareConfirmed(socialItem: SocialItem) { shared += socialItem }
            override fun onItemSelected(socialItem: SocialItem) {}
        })

        assertTrue(adapter.onCreateViewHolder(FrameLayout(context), 0) is SocialAdapter.SocialViewHolder)

        adapter.performAction(ActionType.SHARE, post)
        assertEquals("U105", sheet!!.first.title)
        assertTrue(shared.isEmpty())
        sheet!!.second.single().function!!.invoke()
        assertEquals(listOf(post), shared)
    }
}
