@file:JvmName("PagerTabs")

package app.binding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.extensions.recyclerView
import app.feature.FeaturePagerAdapter
import app.binding.text.setTextColorHex
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable

/**
 * Configures the feature pager / tab UI bindings.
 */
fun ViewPager2.setupPagerTabs(
    features: List<Startup.Station.Feature>?,
    fragment: Fragment?,
    style: Styles.Style,
    tabLayout: TabLayout?,
    callback: HomeFeedCallback?,
) {

    // Ensure we actually have data to manage
    if (features == null || fragment == null) return

    // Swiping between pages is allowed only when there is more than one feature.
    isUserInputEnabled = features.size > 1
    recyclerView().addListeners()

    // Build and run the pager adapter
    val pagerAdapter = FeaturePagerAdapter(fragment, features)
    adapter = pagerAdapter
    // Disposal releases the pager adapter and then detaches it from the pager.
    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            pagerAdapter.release()
            adapter = null
        }
    })

    tabLayout?.let {

        // attach() creates one tab per pager page, so custom views can only be set after this
        // call.
        TabLayoutMediator(it, this) {
                tab, position -> configureTab(tab, position)
        }.apply { attach() }

        for (i in 0..it.tabCount) {
            // Tab i shows features[i], since the tabs come from an adapter built on the same list.
            it.getTabAt(i)?.let { tab ->
                tab.setCustomView(createFeatureTabView(context, features[i].title.orEmpty(), style))
            }
        }

        // Selecting a tab jumps straight to its page without smooth scrolling.
        it.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { ctab ->
                    setCurrentItem(ctab.position, false)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }

}

/**
 * Creates the tab text view
 *
 * @param context The context to render the text view in
 * @param title The title of the tab
 *
 * @return The tab view
 */
private fun createFeatureTabView(context: Context, title: String, style: Styles.Style): View {
    // The view is inflated with no parent, so its layout params come from the tab that hosts it.
    val view = LayoutInflater.from(context).inflate(R.layout.news_tab_view, null)
    view.findViewById<AimTextView>(R.id.txtVwTitle).let {
        it.setTextColorHex(style.scheduleDayOfWeekTextColor)
        it.text = title
    }
    return view
}

/**
 * Called by the TabLayoutMediator allowing tab regeneration
 *
 * @param tab The current tab for the given position
 * @param position The tab position
 */
private fun configureTab(tab: TabLayout.Tab, position: Int) {
}
