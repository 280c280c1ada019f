package io

/**
 * Base class for provider configurations.
 *
 * Subclasses can extend this class to provide specific configurations for
 * different location providers.
 */
open class ProviderConfig {
  /**
   * Empty companion kept so extensions can be declared on ProviderConfig.Companion.
   */
  companion object
}
