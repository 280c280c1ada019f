package io

/**
 * A listener interface for observing location events.
 */
interface LocationEventListener {
  /**
   * Called when a location event occurs.
   *
   * @param event The [LocationEvent] that occurred.
   */
  fun onLocationEvent(event: LocationEvent)
}
