/*
 * Pages a station feature's feeds in a ViewPager2, creating one YouTubeFeedFragment per feed from
 * the feature id and the id of the feed at that position.
 */
package app.feed.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvolia.templateapp.core.startup.Startup
import app.youtube.feed.YouTubeFeedFragment

class FeedPagerAdapter internal constructor(
    frag: Fragment,
    private val feature: Startup.Station.Feature,
    private val feeds: List<Startup.Station.Feed>
) : FragmentStateAdapter(frag) {

    /**
     * The page count is the feed list size, so an empty list shows no pages.
     */
    override fun getItemCount(): Int {
        return feeds.size
    }

    override fun createFragment(position: Int): Fragment {
        // Create fragment for feed
        return YouTubeFeedFragment.newInstance(feature.id, feeds[position].id)
    }

    fun release() {
    }
}
