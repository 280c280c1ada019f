/*
 * Binds a list of news items to a ViewPager2 that shows one fragment per item, and reports page
 * views to analytics. The binding builds a NewsPagerAdapter. After the pager is laid out, it jumps
 * to the start index, tracks that page, and only then registers the page-change callback, so the
 * jump itself does not produce a second tracked view. Each tracking call is posted to the pager
 * again before the fragment at that position is looked up. The registered disposable undoes both
 * the adapter and the callback.
 */
@file:JvmName("NewsDetailPagerBindingsKt")
package app.binding.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsManager
import disposable.Disposable2
import app.extensions.fragmentAt
import app.extensions.recyclerView
import app.news.pager.NewsPagerAdapter
import app.binding.adapters.FeedSectionCallback as NewsPagerCallback
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup

fun ViewPager2.setNewsItems(feature: Startup.Station.Feature?, feed: Startup.Station.Feed?, newsItems: List<NewsItem>?, startIdx: Int?, newsDetailPagerFragment: Fragment?, callback: NewsPagerCallback?) {
    // Returns without binding when any of these three inputs is null; a null item list alone is
    // treated as empty.
    if (feature == null || feed == null || newsDetailPagerFragment == null) return

    // Only enable user scrolling if we have more than one item
    this.isUserInputEnabled = (newsItems ?: emptyList()).size > 1

    // Create the adapter
    val adapter = NewsPagerAdapter(newsDetailPagerFragment, feature, feed, newsItems ?: emptyList())
    this.adapter = adapter

    // Tracking callback
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Track the page view of the new page
            selectPageLater(this@setNewsItems, newsDetailPagerFragment.childFragmentManager, position)
        }
    }

    // Restore initial state after the view pager is laid out
    post { restoreInitialPage(this, startIdx, newsDetailPagerFragment, pageChangeCallback) }

    recyclerView().addListeners()

    // Disposal resets and detaches the adapter, then unregisters the tracking callback.
    callback?.addDisposable(object : Disposable2 {
        override fun dispose() {
            adapter.reset()
            this@setNewsItems.adapter = null
            this@setNewsItems.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    })
}

private fun restoreInitialPage(pager: ViewPager2, startIdx: Int?, newsDetailPagerFragment: Fragment, pageChangeCallback: ViewPager2.OnPageChangeCallback) {
    // Set the initial page
    pager.setCurrentItem(startIdx ?: 0, false)

    // Track the initial page view
    postSelectPage(pager, newsDetailPagerFragment.childFragmentManager, startIdx ?: 0)

    // Add the page change callback
    pager.registerOnPageChangeCallback(pageChangeCallback)
}

fun selectPageLater(pager: ViewPager2, fm: FragmentManager, position: Int) { postSelectPage(pager, fm, position) }

private fun postSelectPage(pager: ViewPager2, fm: FragmentManager, position: Int) { pager.post { selectPage(pager, fm, position) } }

/**
 * Looks up the fragment at position through fm; if none is found, nothing is tracked.
 */
private fun selectPage(pager: ViewPager2, fm: FragmentManager, position: Int) {
    val fragmentAt = pager.fragmentAt(fm, position)
    fragmentAt?.let { AnalyticsManager.trackPageView(it) }
}
