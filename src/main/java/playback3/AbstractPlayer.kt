package playback3

/**
 * Represents a player that can handle retries and notify listeners of playback state and progress.
 * This is an abstract class that should be extended by any classes that want
 * to provide player functionality.
 */
abstract class AbstractPlayer<PConfig : RetryConfig, BearerType : Streamable> : Player<BearerType>
