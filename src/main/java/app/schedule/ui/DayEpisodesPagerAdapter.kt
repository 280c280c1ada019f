/*
 * Pages one fragment per episode of a day. The page count comes from the episode list, while each
 * page is built only from the day number and its position.
 */
package app.schedule.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvolia.templateapp.core.schedule.Episode
import schedule.ScheduleDetailFragment

class DayEpisodesPagerAdapter(frag: Fragment, private val dayOfTheYear: Int, private val episodes: List<Episode>) : FragmentStateAdapter(frag) {
    fun reset() {}

    override fun createFragment(position: Int) = ScheduleDetailFragment.newInstance(dayOfTheYear, position)

    override fun getItemCount() = episodes.size
}
