/*
 * Pages through YouTube items in a ViewPager2 and reports a page view for each page shown.
 * setYouTubeItems attaches a YouTubeFeedPagerAdapter, jumps to the start item and registers a page
 * callback. syncPage defers syncPageNow, which looks up the page's fragment in the host fragment's
 * child manager and passes it to AnalyticsManager. Disposal releases the adapter, detaches it and
 * unregisters the callback.
 */
@file:JvmName("YouTubeBindingKt")

package app.binding.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsManager
import app.extensions.fragmentAt
import app.extensions.recyclerView
import youtube4.YouTubeFeedPagerAdapter
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Feed
import com.renvolia.templateapp.core.youtube.YouTubeItem
import disposable.Disposable

private fun syncPage(
    viewPager: ViewPager2,
    fm: FragmentManager,
    page: Int) {
    // Deferred to a later message on the pager's queue, so the lookup runs after the current
    // page-change handling has returned.
    viewPager.post {
        viewPager.syncPageNow(fm, page)
    }
}

private fun ViewPager2.syncPageNow(
    fragmentManager: FragmentManager,
    page: Int) {
    // A page with no fragment found is not tracked.
    fragmentAt(fragmentManager, page)?.let {
        AnalyticsManager.trackPageView(it)
    }
}

fun ViewPager2.setYouTubeItems(
    feature: Feature?,
    feed: Feed?,
    youTubeItems: List<YouTubeItem>?,
    startIdx: Int?,
    renmeTroFragment: Fragment?,
    callback: YouTubeCallback?) {
    // If the feature, feed or host fragment is null, the pager is left untouched.
    feature ?: return
    feed ?: return
    renmeTroFragment ?: return
    // Adapt and attach data
    val safeFeedItems = youTubeItems ?: listOf()

    // Disable swipe if only a single item
    isUserInputEnabled = safeFeedItems.size > 1

    // Set the adapter
    val itemPagerAdapter = YouTubeFeedPagerAdapter(
        frag = renmeTroFragment,
        feature = feature,
        feed = feed,
        items = safeFeedItems)
    adapter = itemPagerAdapter

    // Sync the shown page's fragment on page change
    val onPageChange = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            syncPage(this@setYouTubeItems, renmeTroFragment.childFragmentManager, position)
        }
    }
    // Initial scroll to start idx item
    post {
        setCurrentItem(startIdx ?: 0, false)
        // Sync initial page
        syncPage(
            this@setYouTubeItems,
            renmeTroFragment.childFragmentManager,
            startIdx ?: 0)
        // Registered after the initial jump, which is synced explicitly just above; e.g. a null
        // startIdx shows and tracks page 0.
        registerOnPageChangeCallback(onPageChange)
    }

    // Attach listeners
    recyclerView().addListeners()

    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            itemPagerAdapter.release()
            this@setYouTubeItems.adapter = null
            this@setYouTubeItems.unregisterOnPageChangeCallback(onPageChange)
        }
    })
}
