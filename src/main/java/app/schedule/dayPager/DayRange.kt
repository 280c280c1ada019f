/*
 * Chooses how many days DayPagerAdapter pages through: seven or fourteen.
 */
package app.schedule.dayPager

enum class DayRange {
    SEVEN_DAY,
    FOURTEEN_DAY
}
