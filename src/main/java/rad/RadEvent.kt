/*
 * Holds one event's timing, parameter maps, and the session and tracking URL it is stored under.
 */
package rad

import java.util.Date

data class RadEvent(
    val eventTime: Double,
    val szEventTime: String = "",
    val topParams: Map<String, Any>?,
    val params: Map<String, Any>?,
    var triggerTimeStamp: Date? =  null ,
    var triggerTimestampIso: String? = null,
    var sessionId: String = "",
    var trackingUrl: String=""
)
