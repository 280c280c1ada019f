package app.auth

/**
 * Base configuration with type-safe [AuthConfig].
 *
 * @param AConfig The app's [AuthConfig] subclass
 */
abstract class BaseConfig<AConfig : AuthConfig> : Config
