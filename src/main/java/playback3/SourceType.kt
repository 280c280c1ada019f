/*
 * Kinds of playback source: UNKNOWN, IP and IP_OD.
 */
package playback3

enum class SourceType {
    UNKNOWN, IP, IP_OD
}
