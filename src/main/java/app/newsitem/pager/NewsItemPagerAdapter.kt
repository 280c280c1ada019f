/*
 * Backs a ViewPager2 with one NewsGalleryItemFragment per entry in items. Each page receives the
 * feature and feed ids, the shared newsItemId (possibly null) and the id of the item at its
 * position.
 */
package app.newsitem.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvolia.templateapp.core.startup.Startup
import rss.NewsFeatureItem
import app.news.gallery.NewsGalleryItemFragment

class NewsItemPagerAdapter(
    frag: Fragment,
    private val feature: Startup.Station.Feature,
    private val feed: Startup.Station.Feed,
    private val newsItemId: String?,
    private val items: List<NewsFeatureItem>,
) : FragmentStateAdapter(frag) {

    override fun createFragment(position: Int): Fragment {
        // Position indexes items directly; for example, page 2 gets items[2].id.
        return NewsGalleryItemFragment.newInstance(feature.id, feed.id, newsItemId, items[position].id)
    }

    override fun getItemCount(): Int = items.size

    fun release() {
        // Nothing to release.
    }
}
