package playback3

/**
 * What a player plays: a bearer such as a media request or a media source, each with its own
 * failure state. Players may hold none (a stopped player has no bearer).
 */
typealias Streamable = ErrorState?
