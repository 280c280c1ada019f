package io

/**
 * Interface representing a controller for managing location requests and provider interactions.
 */
interface LocationController {
  /**
   * Starts the location controller.
   */
  fun start()

  /**
   * Sets the location provider for the controller.
   *
   * @param provider The location provider to set.
   */
  fun setProvider(provider: LocationApi)

  /**
   * Stops the location controller.
   */
  fun stop()
}
