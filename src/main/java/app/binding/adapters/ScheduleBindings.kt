/*
 * Builds the schedule day pager with a seven- or fourteen-day adapter and posts a start page that
 * shows today. Each tab gets a custom view labelled yesterday, today, tomorrow or a weekday, above
 * the day of month. Cleanup registered on the callback resets the adapter's anchor and detaches
 * it.
 */
package app.binding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.text.setTextColorHex
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds
import app.schedule.dayPager.DayPagerAdapter
import app.schedule.dayPager.DayRange
import aim.ui.ext.FontSizeBindingAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import java.util.Calendar
import disposable.Disposable

fun createScheduleTab(
    context: Context,
    position: Int,
    style: Styles.Style,
    strings: Languages.Language.Strings,
    isFourteenDaySchedule: Boolean,
    daysOfWeek: Array<String?>
): View {
    // Inflated with no parent, so the layout root's own layout params are not applied.
    val tabView = LayoutInflater.from(context).inflate(LayoutIds.schedule_tab_view, null)
    val textViewDayOfWeek = tabView.findViewById<View>(ViewIds.txtVwTitle) as AimTextView
    val textViewDayOfMonth = tabView.findViewById<View>(ViewIds.txtVwSubTitle) as AimTextView

    FontSizeBindingAdapter.setFontSize(textViewDayOfWeek, style.scheduleDayOfWeekFontSize)
    textViewDayOfWeek.setTextColorHex(style.scheduleDayOfWeekTextColor)
    FontSizeBindingAdapter.setFontSize(textViewDayOfMonth, style.scheduleDayOfMonthFontSize)
    textViewDayOfMonth.setTextColorHex(style.scheduleDayOfMonthTextColor)

    val cal = Calendar.getInstance()
    val currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR)
    // The calendar is lenient by default, so a day of year below 1 rolls back into the previous
    // year.
    cal[Calendar.DAY_OF_YEAR] = (currentDayOfYear - 7 + position) // Start 7 days before today.

    val currentDayOfWeek = cal[Calendar.DAY_OF_WEEK]

    // Fourteen-day pages start a week back, so position 6 is yesterday and 7 is today; seven-day
    // pages start at today, so position 1 is tomorrow.
    val dayRelativeToToday = if (isFourteenDaySchedule) position - 7 else position
    // Beyond the three named days the weekday comes from DAY_OF_WEEK, where Sunday is 1, matching
    // the Sunday-first array; Wednesday (4) reads index 3.
    when (dayRelativeToToday) {
        -1 -> textViewDayOfWeek.setText(strings.day_yesterday)
        0 -> textViewDayOfWeek.setText(strings.day_today)
        1 -> textViewDayOfWeek.setText(strings.day_tomorrow)
        else -> textViewDayOfWeek.setText(daysOfWeek[currentDayOfWeek - 1])
    }

    // For seven days the calendar moves forward a week to the real date, which keeps the weekday
    // read above. Example: position 3 first sets today minus 4, then adding 7 gives today plus 3.
    val newDayOfYear = cal[Calendar.DAY_OF_YEAR] + if (isFourteenDaySchedule) 0 else 7
    cal[Calendar.DAY_OF_YEAR] = newDayOfYear
    val day = cal[Calendar.DAY_OF_MONTH]

    textViewDayOfMonth.text = day.toString()

    return tabView
}

fun ViewPager2.setupSchedule(
    isFourteenDaySchedule: Boolean?,
    callback: ScheduleTabCallback?,
    scheduleFragment: Fragment?,
    style: Styles.Style,
    strings: Languages.Language.Strings,
    tabLayout: TabLayout?
) {

    // Without the fragment nothing is set up and no cleanup is registered.
    if (scheduleFragment == null) return

    // Create an adapter and data structure to hold the feed/schedule data.
    val adapter = DayPagerAdapter(scheduleFragment, if (isFourteenDaySchedule == true) DayRange.FOURTEEN_DAY else DayRange.SEVEN_DAY)
    setAdapter(adapter)
    callback?.apply {
        addDisposable(object : Disposable {
            override fun dispose() {
                adapter.resetAnchor()
                this@setupSchedule.setAdapter(null)
            }
        })
    }

    // Posted so the start page is selected after the current layout pass.
    post { selectScheduleDay(isFourteenDaySchedule, this) }

    val daysOfWeek = arrayOf(
        strings.day_sun,
        strings.day_mon,
        strings.day_tue,
        strings.day_wed,
        strings.day_thu,
        strings.day_fri,
        strings.day_sat
        )
    tabLayout?.apply {
        // The configure lambda is empty; the mediator only creates one tab per page and keeps tab
        // and page selection in sync, and the custom views are set below.
        val tabMediator = TabLayoutMediator(tabLayout, this@setupSchedule) { tab, position -> }
        tabMediator.attach() // Don't forget to call!

        // Set the custom tab view - Is there a better way to achieve this rather than directly call TabLayout.Tab methods?
        val tc = tabLayout.tabCount
        for (i in 0..tc) {
            tabLayout.getTabAt(i)?.setCustomView(createScheduleTab(this@setupSchedule.context, i, style, strings, isFourteenDaySchedule ?: false, daysOfWeek))
        }

    }
}

private fun selectScheduleDay(isFourteenDaySchedule: Boolean?, pager: ViewPager2) {
    // Set the current day without animating
    if (isFourteenDaySchedule == true) {
        // Page 7 is today in the fourteen-day range, and page 0 is today in the seven-day range.
        pager.setCurrentItem(7, false)
    } else {
        pager.setCurrentItem(0, false)
    }
}
