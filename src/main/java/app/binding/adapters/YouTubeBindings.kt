/*
 * Shows a feature's YouTube feeds as ViewPager2 pages with one styled text tab per feed. After
 * layout the tabs are sized: scrollable by default, or switched to fixed full-width tabs when
 * their combined width fits the pager's parent. Selecting a tab jumps the pager without animation.
 * Cleanup registered on the callback releases the adapter and detaches it.
 */
@file:JvmName("YouTubeBindings")

package app.binding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.text.setTextColorHex
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable as Disposable2
import app.feed.ui.FeedPagerAdapter

fun createYouTubeTab(
    context: Context,
    title: String,
    style: Styles.Style
): View {
    val tabView = LayoutInflater.from(context).inflate(LayoutIds.you_tube_tab_view, null)
    val textViewTitle = tabView.findViewById<View>(ViewIds.txtVwTitle) as AimTextView

    // The title reuses the schedule's day-of-week text color.
    textViewTitle.setTextColorHex(style.scheduleDayOfWeekTextColor)
    textViewTitle.text = title

    return tabView
}

fun ViewPager2.setYouTubeFeeds(
    feature: Startup.Station.Feature?,
    fragment: Fragment?,
    callback: YouTubeTabCallback?,
    style: Styles.Style,
    tabLayout: TabLayout?
) {
    // Nothing is bound without a feature and a fragment; null feeds become an empty list.
    if (feature == null) return
    if (fragment == null) return

    val feeds = feature.feeds ?: listOf()
    // Swiping is disabled with zero or one feed.
    isUserInputEnabled = feeds.size > 1

    // Create an adapter and data structure to hold the feed/schedule data.
    val adapter = FeedPagerAdapter(fragment, feature, feeds)
    setAdapter(adapter)

    callback?.apply {
        addDisposable(object : Disposable2 {
            override fun dispose() {
                adapter.release()
                this@setYouTubeFeeds.setAdapter(null)
            }
        })
    }

    tabLayout?.apply {
        val tabMediator = TabLayoutMediator(tabLayout, this@setYouTubeFeeds) { tab, position -> }
        tabMediator.attach() // Don't forget to call!

        // Set the custom tab view - Is there a better way to achieve this rather than directly call TabLayout.Tab methods?
        val tc = tabLayout.tabCount
        for (i in 0..tc) {
            // A null feed title shows as an empty tab label.
            tabLayout.getTabAt(i)?.setCustomView(createYouTubeTab(this@setYouTubeFeeds.context, feeds[i].title ?: "", style))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.also {
                    this@setYouTubeFeeds.setCurrentItem(it.position, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // check what sort of tabs to display
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Posted so the tabs are measured in scrollable mode before their widths are compared.
        tabLayout.post { adjustYouTubeTabModes(this@setYouTubeFeeds, tabLayout) }
    }
}

/**
 * Example: a parent 1080 px wide and tabs totalling 900 px switch to fixed, filling tabs, while
 * tabs totalling 1400 px stay scrollable. Nothing changes when the pager's parent is not a
 * ViewGroup.
 */
private fun adjustYouTubeTabModes(pager: ViewPager2, tabLayout: TabLayout) {
    val pagerDim = calcPagerDimension(pager)
    pagerDim?.also {
        val totalTabWidth = calcTotalTabWidth(tabLayout)
        if (pagerDim.width >= totalTabWidth) {
            tabLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigned so the tab layout applies its new width.
            tabLayout.layoutParams = tabLayout.layoutParams
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }
}

private data class PagerDimension(val width: Int)

private fun calcPagerDimension(pager: ViewPager2): PagerDimension? {
    /**
     * Because apply is inline, the return inside it leaves calcPagerDimension itself; a null or
     * non-ViewGroup parent falls through to null.
     */
    pager.parent.apply {
        if (this is ViewGroup) {
            // Uses the parent's measured width, which stays 0 until the parent has been measured.
            val parentWidth = measuredWidth
            return PagerDimension(parentWidth)
        }
    }
    return null
}

private fun calcTotalTabWidth(tabLayout: TabLayout): Int {
    var totalTabWidth = 0
    // Sums the measured widths of the tab layout's direct children, each of which is 0 before
    // measurement.
    tabLayout.children.forEach {
        totalTabWidth += it.measuredWidth
    }
    return totalTabWidth
}
