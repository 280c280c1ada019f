package io

import android.location.Location
import android.os.Bundle

/**
 * `LocationEvent` represents an event related to location updates.
 * It encapsulates information about the type of location event,
 * the associated location data (if any), and additional contextual data.
 *
 * @property event: The type of location event represented.
 * @property location: The location associated with the event, if available.
 * @property data: Additional contextual data associated with the event.
 */
class LocationEvent(
  private val source: Any,
  val event: LocationEvent.LocationEventType,
  val location: Location? = null,
  val data: Bundle? = null,
) {
  /**
   * Enumeration representing different types of location events.
   */
  enum class LocationEventType constructor(private val state: Int) {
    /**
     * Indicates that the location has been successfully updated.
     */
    UPDATED(0),

    /**
     * Indicates that a location request has failed.
     */
    REQUEST_FAILED(1),

    /**
     * Indicates that permissions required for location request have been granted.
     */
    PERMISSION_GRANTED(2),

    /**
     * Indicates that permissions required for location request have been denied.
     */
    PERMISSION_DENIED(3),

    /**
     * Indicates that a location request has been initiated.
     */
    REQUEST_STARTED(4)
  }

  /**
   * Empty companion kept so extension functions can be declared on LocationEvent.Companion.
   */
  companion object {}

  /**
   * The source is left out of the text, so two events from different sources may print the same.
   */
  override fun toString(): String {
    return "AIMLocationEvent(event=$event, location=$location, data=$data)"
  }

}
