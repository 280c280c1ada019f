package io

/**
 * An enumeration representing different types of location requests.
 */
enum class LocationRequestType {
  /**
   * Represents the request to retrieve the last known location.
   */
  LAST_KNOWN_LOCATION,

  /**
   * Represents a request to retrieve the current location.
   */
  CURRENT_LOCATION,

  /**
   * Represents a request to continuously track the location.
   */
  TRACK_LOCATION
}
