/*
 * Stores one alarm as plain constructor fields that Gson writes to and reads from JSON. Every
 * Alarm2 property reads and writes one of those fields. Defaults give a disabled alarm at 00:00
 * with id 0, no snooze and seven repeat-day flags all false. The id has no setter, so the key used
 * in Alarm's map stays stable.
 */
package com.renvolia.framework.alarm

import alarm.Alarm2

data class AlarmItem(
    private val alarmId: Int = 0,
    var alarmHour: Int = 0,
    var alarmMinute: Int = 0,
    var alarmTimeUTC: Long = 0,
    var alarmRepeatDays: BooleanArray = booleanArrayOf(false, false, false, false, false, false, false),
    var alarmSnoozeMin: Int = 0,
    var alarmIsEnabled: Boolean = false
) : Alarm2 {

    override val id: Int
        get() = alarmId

    override var hour: Int
        get() = alarmHour
        set(value) {
            alarmHour = value
        }

    override var minute: Int
        get() = alarmMinute
        set(value) {
            alarmMinute = value
        }

    override var snoozeMin: Int
        get() = alarmSnoozeMin
        set(value) {
            alarmSnoozeMin = value
        }

    override var isEnabled: Boolean
        get() = alarmIsEnabled
        set(value) {
            alarmIsEnabled = value
        }

    override var timeUTC: Long
        get() = alarmTimeUTC
        set(value) {
            alarmTimeUTC = value
        }

    /**
     * Returns the stored array itself, so a caller's edits change this alarm directly.
     */
    override fun repeatDays(): BooleanArray {
        return alarmRepeatDays
    }

    override fun setRepeatDays(repeatDays: BooleanArray) {
        this.alarmRepeatDays = repeatDays
    }
}
