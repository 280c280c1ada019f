/*
 * Contract for one alarm, whose time, snooze and state are all mutable; only id is fixed.
 */
package alarm

/**
 * A stored alarm: time of day, repeat days (index 0 is Sunday), snooze length and on/off state.
 */
interface Alarm2 {
    val id: Int
    var hour: Int
    var minute: Int
    var snoozeMin: Int
    var isEnabled: Boolean
    var timeUTC: Long
    fun repeatDays(): BooleanArray
    fun setRepeatDays(repeatDays: BooleanArray)

    /**
     * Property form of repeatDays(), which calls that function on every read.
     */
    val repeatDays: BooleanArray get() = repeatDays()
}
