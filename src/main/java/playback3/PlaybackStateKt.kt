package playback3

import playback3.AudioEvent.PlaybackState.BUFFERING
import playback3.AudioEvent.PlaybackState.PAUSED
import playback3.AudioEvent.PlaybackState.PLAYING
import playback3.AudioEvent.PlaybackState.STOPPED

/**
 * Checks if the current PlaybackState is either PLAYING or BUFFERING.
 *
 * @return true if the PlaybackState is PLAYING or BUFFERING, false otherwise.
 */
fun AudioEvent.PlaybackState.isPlayingOrBuffering() =
    (this == PLAYING || this == BUFFERING)
/**
 * Checks if the current PlaybackState is either PLAYING or BUFFERING and whether it can be paused.
 *
 * @param canPause a boolean representing whether the playback can be paused
 * @return a boolean indicating whether the current PlaybackState is either PLAYING or BUFFERING and can be paused
 */
fun AudioEvent.PlaybackState.isPlayingAndCanPause(canPause: Boolean) =
    (this == PLAYING || this == BUFFERING) && canPause

/**
 * Extension function to check if the [AudioEvent.PlaybackState] is either
 * [AudioEvent.PlaybackState.STOPPED] or [AudioEvent.PlaybackState.PAUSED].
 *
 * @return true if the [AudioEvent.PlaybackState] is either [AudioEvent.PlaybackState.STOPPED] or
 * [AudioEvent.PlaybackState.PAUSED], false otherwise.
 */
fun AudioEvent.PlaybackState.isStoppedOrPaused() =
    (this == STOPPED || this == PAUSED)

/**
 *Checks if the playback state is either PLAYING or BUFFERING and cannot be paused.
 *
 *@param canPause indicates if the playback can be paused
 *@return a Boolean indicating whether the playback is currently playing or buffering
 *and cannot be paused
 */
fun AudioEvent.PlaybackState.isPlayingWithoutPause(canPause: Boolean) =
    (this == PLAYING || this == BUFFERING) && !canPause
