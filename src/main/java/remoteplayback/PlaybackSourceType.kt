package remoteplayback

/**
 * Source type that drives the UI. Local = same-process UI, Remote = out-of-process UI.
 */
enum class PlaybackSourceType {
  /**
   * Chooses where the playback UI runs.
   */
  LOCAL,
  REMOTE
}
