package io

import android.app.Activity

/**
 * A common interface for managing location requests and providing a listener for location events.
 */
interface LocationApi {

  /**
   * Requests a location based on the specified [LocationRequest2].
   *
   * @param request The [LocationRequest2] containing parameters for the requested location.
   */
  fun requestLocation(request: LocationRequest2, activity: Activity?)

  /**
   * Sets the listener for location events.
   *
   * @param listener The [LocationEventListener] to receive location event notifications.
   */
  fun setListener(listener: LocationEventListener)

  /**
   * Sets the controller to be used by the common interface implementation.
   * @param controller The [LocationController] used for controlling location requests.
   */
  fun setController(controller: LocationController)

  /**
   * Releases resources associated with the common interface implementation.
   */
  fun release()
}
