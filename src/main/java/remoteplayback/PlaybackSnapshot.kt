package remoteplayback

import playback3.AudioEvent

/**
 * Snapshot of playback state, built from a player controller by [toPlaybackState].
 * [hasNext]/[hasPrevious] tell whether a next/previous item is available.
 */
class PlaybackSnapshot(
  val playbackState: AudioEvent.PlaybackState,
  val positionMs: Long,
  val playbackSpeed: Float,
  val hasNext: Boolean,
  val hasPrevious: Boolean,
  val canPause: Boolean
)
