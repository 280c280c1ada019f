/*
 * Builds one news feed fragment per feed of a single feature for swipe paging, passing each page
 * the feature id and its feed's id.
 */
package feedpager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvolia.templateapp.core.startup.Startup
import app.newsfeed.NewsFeedFragment

/* Adapter to manage swiping between the feeds of a feature */
class FeedPagerAdapter(frag: Fragment, private val feature: Startup.Station.Feature, private val feeds: List<Startup.Station.Feed>)
    : FragmentStateAdapter(frag) {

    fun release() {
    }

    /**
     * Position indexes the feeds list directly.
     */
    override fun createFragment(position: Int): Fragment = NewsFeedFragment.newInstance(feature.id, feeds[position].id)

    override fun getItemCount() = feeds.size
}
