/*
 * Binds a feed's news items to a ViewPager2 as fragment pages and reports an analytics page view
 * for each page that becomes current. After the current layout pass it jumps to the requested
 * start page, tracks that page, and only then registers the page-change callback for later
 * selections. Every tracking call is posted; it then looks up the page's fragment in the host
 * fragment's child fragment manager and skips tracking if none is found. Cleanup registered on the
 * callback releases the adapter, detaches it and unregisters the callback.
 */
@file:JvmName("NewsGalleryBindings")
package app.binding.adapters

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsManager
import app.extensions.fragmentAt
import app.extensions.recyclerView
import app.newsitem.pager.NewsItemPagerAdapter
import com.renvolia.templateapp.core.startup.Startup
import rss.NewsFeatureItem
import disposable.Disposable2

private fun postPagerPage(pager: ViewPager2, fm: FragmentManager, pos: Int) {
    pager.post {
        applyPagerPage(pager, fm, pos)
    }
}

private fun applyPagerPage(viewPager: ViewPager2, fm: FragmentManager, pos: Int) {
    val foundFragment = viewPager.fragmentAt(fm, pos)
    foundFragment?.apply {
        AnalyticsManager.trackPageView(this)
    }
}

/**
 * A null index is ignored; otherwise the pager animates to it.
 */
fun ViewPager2.setPagerIndex(currentIdx: Int?) {
    currentIdx ?: return
    setCurrentItem(currentIdx, true)
}

fun ViewPager2.setNewsGalleryItems(
    feature: Startup.Station.Feature?,
    feed: Startup.Station.Feed?,
    selectedNewsItemId: String?,
    items: List<NewsFeatureItem>?,
    position: Int?,
    fragment: Fragment?,
    callback: DisposableCallback?
) {
    // Nothing is bound unless feature, feed and fragment are all present; a null item list becomes
    // empty.
    feature ?: return
    feed ?: return
    fragment ?: return
    val itemList = items ?: listOf()
    // Swiping is disabled for zero or one item.
    isUserInputEnabled = itemList.size > 1
    val adapter = NewsItemPagerAdapter(fragment, feature, feed, selectedNewsItemId, itemList)
    setAdapter(adapter)
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val fm = fragment.childFragmentManager
            postPagerPage(this@setNewsGalleryItems, fm, position)
        }
    }
    // A null position starts the pager at page 0.
    post {
        applyNewsGalleryItems(this, position, fragment, pageChangeCallback)
    }
    val rv = recyclerView()
    rv.addListeners()
    val fadedPages = mutableSetOf<View>()
    // The set's add returns true only the first time a view is seen, so each page view fades in
    // once even though the transformer runs on every scroll.
    setPageTransformer { page, position ->
        if (fadedPages.add(page)) page.fadeInPage()
    }
    callback?.addDisposable(object : Disposable2 {
        override fun dispose() {
            adapter.release()
            this@setNewsGalleryItems.setAdapter(null)
            this@setNewsGalleryItems.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    })
}

private fun applyNewsGalleryItems(pager: ViewPager2, index: Int?, fragment: Fragment, callback: ViewPager2.OnPageChangeCallback) {
    pager.setCurrentItem(index ?: 0, false)
    val fm = fragment.childFragmentManager
    postPagerPage(pager, fm, index ?: 0)
    // Registered after the jump so the jump is not reported twice; the explicit call above already
    // tracks that page.
    pager.registerOnPageChangeCallback(callback)
}

private fun View.fadeInPage() {
    alpha = 0f
    visibility = View.VISIBLE
    // Starts fully transparent and fades to opaque over 500 ms.
    animate().alpha(1f).duration = 500
}
