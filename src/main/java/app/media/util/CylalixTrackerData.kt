/*
 * Per-ad data for trackers; only videoViewId can change, and it starts as null when omitted.
 */
package app.media.util

data class CylalixTrackerData(val adId: String?, val skipDelaySeconds: Float, var videoViewId: Int? = null)
