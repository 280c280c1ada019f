package io

/**
 * Base class for location configurations.
 *
 * Subclasses can extend this class to provide specific configurations for
 * different location modules.
 */
open class LocationConfig {
  /**
   * Empty companion kept so subclasses and callers can attach extensions to
   * LocationConfig.Companion.
   */
  companion object
}
