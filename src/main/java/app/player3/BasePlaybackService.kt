package app.player3

/**
 * Playback service base, typed by the lockscreen settings it uses.
 */
abstract class BasePlaybackService<PConfig : LockscreenConfig> : MediaSessionPlayer
