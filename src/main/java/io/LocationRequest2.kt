package io

import android.os.Bundle
import permissions.request.PermissionTexts

/**
 * `LocationRequest2` represents the parameters for a location request.
 *
 * The `type` property specifies the type of location request ([LocationRequestType]).
 *
 * `providerRequestParameters` includes additional settings and configurations for the location provider.
 *
 * `notificationMessageText` represents the notification message text for ongoing location updates.
 *
 * `permissionRationalText` provides the rationale text for requesting location permissions.
 *
 * `useFineLocationWhereAvailable` indicates whether fine location (high accuracy) should be used
 * if available.
 *
 * `numberOfRequests` specifies the number of location requests to make.
 *
 * `timeoutSeconds` sets the timeout for a location request in seconds.
 */
class LocationRequest2(
  /** The type of location request. */
  val type: LocationRequestType,

  /** Additional parameters for the location provider. */
  val providerRequestParameters: Bundle,

  /** The notification message text for ongoing location updates. */
  val notificationMessageText: String,

  /** The rationale text for requesting location permissions. */
  val permissionRationalText: PermissionTexts? = null,

  /** Whether fine location (high accuracy) should be used if available. */
  val useFineLocationWhereAvailable: Boolean,

  /** The number of location requests to make. */
  val numberOfRequests: Int = 1,

  /** The timeout for a location request in seconds. */
  val timeoutSeconds: Int = 10,
) {

  /**
   * Empty companion kept so factory helpers can be added as extensions on
   * LocationRequest2.Companion.
   */
  companion object {}

  override fun toString(): String {
    // The permission rationale texts are left out of the output; every other field is printed.
    return "AIMLocationRequest(type=$type, providerRequestParameters=$providerRequestParameters, notificationMessageText='$notificationMessageText', " +
      "useFineLocationWhereAvailable=$useFineLocationWhereAvailable, numberOfRequests=$numberOfRequests, " +
      "timeoutSeconds=$timeoutSeconds)"
  }

}
