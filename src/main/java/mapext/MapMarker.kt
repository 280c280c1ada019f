/*
 * Position and text that a map needs to draw one marker.
 */
package mapext

interface MapMarker {
    val latitude: Double
    val longitude: Double
    val title: String
    val label: String
}
