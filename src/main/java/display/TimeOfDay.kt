package display

/**
 * Time of day (hour and minute)
 */
class TimeOfDay(val hour: Int = 0, val minute: Int = 0)
