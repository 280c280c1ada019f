/*
 * Pages day fragments for a ViewPager2, numbering each day by day of year counted from the value
 * read at construction.
 */
package app.schedule.dayPager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.hilt.fragmentbase.DayFragment
import java.util.Calendar

class DayPagerAdapter(frag: Fragment, private val format: DayRange) : FragmentStateAdapter(frag) {

    private var todayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]

    fun resetAnchor() {}

    override fun getItemCount(): Int {
        return when (format) {
            DayRange.SEVEN_DAY -> 7
            DayRange.FOURTEEN_DAY -> 14
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (format) {
            DayRange.SEVEN_DAY -> DayFragment.newInstance(todayOfYear + position)
            // Fourteen-day mode starts a week back: with todayOfYear 100, positions 0 to 13 create
            // days 93 to 106, while seven-day mode creates 100 to 106.
            DayRange.FOURTEEN_DAY -> DayFragment.newInstance(todayOfYear - 7 + position)
        }
    }
}
