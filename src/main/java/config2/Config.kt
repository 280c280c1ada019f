package config2

/**
 * Base for configuration classes (see [ConfigBinder])
 */
open class Config
