package com.obleno.datacollector.config

/**
 * The polling endpoint's configuration; the intervals are in seconds: [adBreakInterval] while an
 * ad plays, [uploadInterval] outside ad breaks.
 */
class ConfigPolling(
    val enabled: Boolean = true,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON,
    val adBreakInterval: Double = 5.0,
    val uploadInterval: Double = 60.0
)
