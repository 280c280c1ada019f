package app.news.pager

import androidx.fragment.app.Fragment
import app.newsdetail.NewsDetailFragment
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import z1.a_2

class NewsPagerAdapter(
    frag: Fragment,
    private val feature: Startup.Station.Feature,
    private val feed: Startup.Station.Feed,
    private val items: List<NewsItem>
) : a_2(frag) {

    /**
     * One detail page per item; position must lie within items, from zero to getItemCount minus
     * one.
     */
    override fun K(position: Int): Fragment {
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
