package com.obleno.datacollector.config

/** The profile endpoint's configuration. */
class ConfigProfile(
    val enabled: Boolean = true,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON
)
