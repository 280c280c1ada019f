/*
 * Sets up a ViewPager2 of news feeds with a FeedPagerAdapter. When a TabLayout is given, it links
 * tabs to pages and titles each tab with a custom view from createTabView, coloured from the
 * style. Once the tabs are measured, it chooses between fixed and scrollable tabs. The disposer's
 * Disposable releases the adapter and detaches it from the pager.
 */
@file:JvmName("NewsTabsBindingKt")

package app.binding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renvolia.framework.mvvvm.view.AimTextView
import app.binding.text.setTextColorHex
import feedpager.FeedPagerAdapter
import app.generated.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles.Style
import disposable.Disposable

fun createTabView(
    context: Context,
    title: String,
    style: Style): View {
    // Inflated without a parent; the tab it is set on attaches it.
    val view = LayoutInflater.from(context).inflate(R.layout.news_tab_view, null)
    val txtTitle = view.findViewById<AimTextView>(R.id.txtVwTitle)
    txtTitle.setTextColorHex(style.scheduleDayOfWeekTextColor)
    txtTitle.text = title
    return view
}

fun ViewPager2.setNewsFeeds(
    newsFeature: Startup.Station.Feature?,
    disposer: NewsFeedsCallback?,
    fragment: Fragment?,
    style: Style,
    tbLyt: TabLayout?
) {
    // Without a feature or a host fragment, the pager is left as it is.
    newsFeature ?: return
    fragment ?: return

    // safe ViewPager feeds
    val safeFeeds = newsFeature.feeds ?: listOf()

    // Enable user input on view pager if multiple tabs
    isUserInputEnabled = safeFeeds.size > 1

    // Set tab adapter
    val feedPagerAdapter = FeedPagerAdapter(
        frag = fragment,
        feature = newsFeature,
        feeds = safeFeeds
    )
    adapter = feedPagerAdapter

    disposer?.addDisposable(object : Disposable {
        override fun dispose() {
            feedPagerAdapter.release()
            this@setNewsFeeds.adapter = null
        }
    })

    // Attach tabs to ViewPager2
    tbLyt?.let { tabLayout ->

        // Attach Tab Mediator
        TabLayoutMediator(tabLayout, this) { _, _ -> }.attach()

        // Set custom view on Tabs
        val safeTabCount = tabLayout.tabCount - 1
        if (safeTabCount >= 0) {
            // Each tab is titled from the feed at the same index, and a null title shows as empty
            // text. With no tabs, safeTabCount is -1 and the loop is skipped.
            for (index in 0..(safeTabCount)) {
                tabLayout.getTabAt(index)?.run {
                    customView = createTabView(this@setNewsFeeds.context, safeFeeds[index].title ?: "", style)
                }
            }
        }

        // Selecting a tab jumps straight to its page without smooth scrolling.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    this@setNewsFeeds.setCurrentItem(it.position, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Default is always scroller
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Posted so that the check runs later, once the pager's parent and the tab layout's
        // children have measured widths to compare.
        tabLayout.post {
            this@setNewsFeeds.parent?.let { parent ->
                if (parent is ViewGroup) {
                    // Example: if the pager's parent is 1080 px wide and the children total 900
                    // px, the tabs fit and are stretched to fill; if the children total 1200 px,
                    // they stay scrollable.
                    var totalTabsMeasuredWidth = 0
                    tabLayout.children.forEach {
                        totalTabsMeasuredWidth += it.measuredWidth
                    }
                    // Determine if tabs should scroll
                    if (parent.measuredWidth >= totalTabsMeasuredWidth) {
                        with(tabLayout) {
                            // Reassigning layoutParams makes the width change take effect; inside
                            // apply, tabMode and tabGravity resolve to tabLayout through the
                            // enclosing with.
                            layoutParams.apply {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                tabLayout.layoutParams = this
                                tabMode = TabLayout.MODE_FIXED
                                tabGravity = TabLayout.GRAVITY_FILL
                            }
                        }
                    } else {
                        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                    }
                }
            }
        }
    }
}
