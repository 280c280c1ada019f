/*
 * Builds a YouTubeListAdapter with one item for a plain AppCompat host, creates and binds its only
 * row by hand, and checks the title text and the click listener. No RecyclerView is involved: the
 * holder is made with a FrameLayout parent and bound at position 0 directly.
 */
package app.youtube.list

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.YouTubeListItemBinding
import app.event.AppMarker
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import youtube3.VideoEntry

/** A YouTube feed row shows its video's title, and tapping the row hands the video to the feed's listener. */
@RunWith(RobolectricTestRunner::class)
class YouTubeListAdapterTest {

    /** The app's activity that row view models are made for. */
    class Host : AppCompatActivity(), AppMarker {
        override fun onCreate(savedInstanceState: Bundle?) {
            // setTheme comes before super.onCreate so AppCompat finds an AppCompat theme when the
            // activity sets up its views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun rowShowsTitleAndTapReachesListener() {
        val context = Robolectric.buildActivity(Host::class.java).setup().get()
        val feature = Startup.Station.Feature()
        val video = YouTubeItem(VideoEntry().apply { title = "Live session"; videoId = "v1" }, Startup.Station.Feed(), feature)
        val tapped = mutableListOf<YouTubeItem?>()
        // The listener appends each tapped item, so the test can check both count and identity.
        val adapter = YouTubeListAdapter(context, null, Startup.LayoutType.THEME_ONE, listOf(video), feature,
            object : YouTubeListAdapter.YouTubeItemListener {
                override fun onItemClicked(item: YouTubeItem?) { tapped += item }
            })

        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val binding = DataBindingUtil.getBinding<YouTubeListItemBinding>(holder.itemView)!!
        // Data binding otherwise applies values later; executing pending bindings makes the title
        // text readable now.
        binding.executePendingBindings()

        assertEquals("Live session", binding.titleText.text.toString())
        holder.itemView.performClick()
        // The only row's tap delivers the very item it was bound to.
        assertEquals(listOf(video), tapped)
    }
}
