package app.youtube.list

import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.YouTubeListItemBinding
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import youtube3.VideoEntry

/** A YouTube feed row shows its video's title, and tapping the row hands the video to the feed's listener. */
@RunWith(RobolectricTestRunner::class)
class YouTubeListAdapterTest {

    @Test
    fun rowShowsTitleAndTapReachesListener() {
        val context = RuntimeEnvironment.getApplication()
        val feature = Startup.Station.Feature()
        val video = YouTubeItem(VideoEntry().apply { title = "Live session"; videoId = "v1" }, Startup.Station.Feed(), feature)
        val tapped = mutableListOf<YouTubeItem?>()
        val adapter = YouTubeListAdapter(context, null, Startup.LayoutType.THEME_ONE, listOf(video), feature,
            object : YouTubeListAdapter.YouTubeItemListener {
                override fun onItemClicked(item: YouTubeItem?) { tapped += item }
            })

        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val binding = DataBindingUtil.getBinding<YouTubeListItemBinding>(holder.itemView)!!
        binding.executePendingBindings()

        assertEquals("Live session", binding.titleText.text.toString())
        holder.itemView.performClick()
        assertEquals(listOf(video), tapped)
    }
}
