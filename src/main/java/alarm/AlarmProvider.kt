/*
 * Base of an alarm store, typed by its config class and its alarm class. The non-generic helpers
 * below take any Alarm2 and pass it, unchecked, to the typed abstract methods. updateAlarm and
 * saveAlarm both end in putAlarm, and hasTimeSet ends in hasAlarm.
 */
package alarm

/**
 * Stores and schedules alarms of type [A] with a configuration of type [C].
 */
abstract class AlarmProvider<C : AlarmConfigBase, out A : Alarm2> {
    abstract var config: C

    /**
     * isAlarmFeatureEnabled returns this value directly.
     */
    abstract val isReady: Boolean

    abstract fun addListener(listener: AlarmListener)

    abstract fun removeListener(listener: AlarmListener)

    abstract fun hasAlarm(alarm: @UnsafeVariance A): Boolean

    abstract fun putAlarm(alarm: @UnsafeVariance A)

    abstract fun getAlarms(): List<A?>

    /** Alarms can only be switched on when they can be scheduled. */
    fun isAlarmFeatureEnabled(): Boolean = isReady

    /** An alarm has a time once it has been saved. */
    @Suppress("UNCHECKED_CAST")
    fun hasTimeSet(alarm: Alarm2): Boolean = hasAlarm(alarm as A)

    @Suppress("UNCHECKED_CAST")
    fun saveAlarm(alarm: Alarm2) = putAlarm(alarm as A)

    fun updateAlarm(alarm: Alarm2) = saveAlarm(alarm)
}
