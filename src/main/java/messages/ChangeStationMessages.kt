package messages

/**
 * Sent to the watch (and back) when a station change begins; carried as JSON in the wearable
 * messages of type CHANGE_STATION_STARTED.
 */
data class ChangeStationStarted(val stationId: String)

/**
 * Sent when a station change has finished, with whether it succeeded; message type
 * CHANGE_STATION_COMPLETE.
 */
data class ChangeStationComplete(val stationId: String, val success: Boolean)
