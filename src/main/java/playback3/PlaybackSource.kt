/*
 * One way to play a media service, typed by SourceType, with enable, allow and failure flags; play
 * receives the service, player and an optional notification detail.
 */
package playback3

interface PlaybackSource {
    fun getId(): String
    fun setEnabled(enabled: Boolean)
    fun getSourceType(): SourceType
    fun isPlayable(): Boolean
    fun isSwitchable(): Boolean
    fun getErrorStates(): List<ErrorState>
    fun hasFailed(): Boolean
    fun setAllowed(allowed: Boolean)
    fun setAllFailedState(failed: Boolean)
    fun play(service: MediaService, player: PlayerController, detail: NotificationDetail? = null)
}
