package playback3

/**
 * What a player plays: a bearer of a stream with its failure state (requests and media sources).
 */
typealias Streamable = ErrorState
