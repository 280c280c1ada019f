/*
 * Pager adapter that gives one YouTubeDetailFragment per feed item, built from the feature id, the
 * feed id and that item's video id. FragmentStateAdapter saves and restores page state as pages
 * leave and come back.
 */
package youtube4

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import youtube.detail.YouTubeDetailFragment

class YouTubeFeedPagerAdapter(
    frag: Fragment,
    private val feature: Startup.Station.Feature,
    private val feed: Startup.Station.Feed,
    private val items: List<YouTubeItem>
) : FragmentStateAdapter(frag) {
    fun release() {

    }

    override fun getItemCount() = items.size

    override fun createFragment(position: Int) =
        YouTubeDetailFragment.newInstance(
            featureId = feature.id,
            feedId = feed.id,
            id = items[position].item.videoId
        )
}
