package alarm

/**
 * Base of the configuration an [AlarmProvider] schedules with.
 */
abstract class AlarmConfigBase
