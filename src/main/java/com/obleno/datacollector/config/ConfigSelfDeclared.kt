package com.obleno.datacollector.config

/** The selfDeclared endpoint's configuration. */
class ConfigSelfDeclared(
    val enabled: Boolean = true,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON
)
