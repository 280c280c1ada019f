package playback3

/**
 * The buttons a media notification shows; the player config carries it to the notification.
 */
interface MediaButtonConfig
