/*
 * Converts between player and notification types. A PlayerController becomes a PlaybackSnapshot.
 * NotificationDetail becomes NotificationContent, with null fields replaced by empty strings.
 * NotificationContent maps back to NotificationDetail field for field.
 */
package remoteplayback

import playback3.NotificationDetail
import playback3.PlayerController

/**
 * Maps a [PlayerController] to a [PlaybackSnapshot].
 */
fun PlayerController.toPlaybackState(): PlaybackSnapshot {
  // With no current source, pause capability cannot be queried, so the snapshot reports canPause
  // as false; every other field is copied the same way in both branches.
  val currentServiceForCapabilities = currentSource ?: return PlaybackSnapshot(
    playbackState = playbackState,
    positionMs = positionMs,
    playbackSpeed = playbackSpeed,
    hasNext = hasNext(),
    hasPrevious = hasPrevious(),
    canPause = false
  )
  return PlaybackSnapshot(
    playbackState = playbackState,
    positionMs = positionMs,
    playbackSpeed = playbackSpeed,
    hasNext = hasNext(),
    hasPrevious = hasPrevious(),
    canPause = currentServiceForCapabilities.canPause()
  )
}

/**
 * Maps [NotificationDetail] to [NotificationContent], using empty strings for missing values.
 */
fun NotificationDetail.toNotificationContent(): NotificationContent =
  NotificationContent(messageTitle ?: "", messageText ?: "", largeImageUrl ?: "", largeImageErrorUrl ?: "")

/**
 * Maps [NotificationContent] to [NotificationDetail].
 */
fun NotificationContent.toMediaMetadata(): NotificationDetail =
  NotificationDetail(
    messageTitle = messageTitle,
    messageText = messageText,
    largeImageUrl = largeImageUrl,
    largeImageErrorUrl = largeImageErrorUrl
  )
