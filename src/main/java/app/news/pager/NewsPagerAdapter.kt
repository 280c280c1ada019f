/*
 * Pages through news items, creating one detail fragment per item from the feature, feed and item
 * ids.
 */
package app.news.pager

import androidx.fragment.app.Fragment
import app.newsdetail.NewsDetailFragment
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewsPagerAdapter(
    frag: Fragment,
    private val feature: Startup.Station.Feature,
    private val feed: Startup.Station.Feed,
    private val items: List<NewsItem>
) : FragmentStateAdapter(frag) {

    /**
     * position indexes items, so it must lie in 0 until items.size, which is the count that
     * getItemCount reports.
     */
    override fun createFragment(position: Int): Fragment {
        return NewsDetailFragment.newInstance(
            feature.id,
            feed.id,
            items[position].id
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun reset() {
    }
}
