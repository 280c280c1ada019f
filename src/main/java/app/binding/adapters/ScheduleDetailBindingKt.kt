/*
 * Attaches a DayEpisodesPagerAdapter for one day's episodes to a ViewPager2, hosted by the
 * fragment that AppLifecycleManager reports as current, then opens at the start index. Nothing
 * happens if there is no current fragment. Null inputs default to no episodes, day 0 and index 0.
 */
@file:JvmName("ScheduleDetailBindingKt")

package app.binding.adapters

import androidx.viewpager2.widget.ViewPager2
import app.extensions.recyclerView
import app.lifecycle2.AppLifecycleManager
import app.schedule.ui.DayEpisodesPagerAdapter
import com.renvolia.templateapp.core.schedule.Episode
import disposable.Disposable

fun ViewPager2.setScheduleDetailItems(
    scheduleDetailItems: List<Episode>?,
    startIdx: Int?,
    dayOfTheYear: Int?,
    callback: ScheduleDetailCallback?) {
    val fm = AppLifecycleManager.currentFragment() ?: return
    adapter = DayEpisodesPagerAdapter(
        frag = fm,
        dayOfTheYear = dayOfTheYear ?: 0,
        episodes = scheduleDetailItems ?: listOf()).also { a ->
        callback?.let { d ->
            d.addDisposable(object : Disposable {
                // Disposal resets the adapter before detaching it from the pager.
                override fun dispose() {
                    a.reset()
                    this@setScheduleDetailItems.adapter = null
                }
            })
        }
    }
    // Posted to run later on the view's message queue, after the adapter has been set; false skips
    // the scroll animation.
    post {
        // Initial scroll to start idx item
        setCurrentItem(startIdx ?: 0, false)
    }
    recyclerView().addListeners()
}
