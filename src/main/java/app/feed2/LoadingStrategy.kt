package app.feed2

/**
 * Decides whether a feed is read from the network, from the disk cache, or from both, and in what
 * order.
 */
enum class LoadingStrategy {
    // Load network first, fallback to disk if it fails
    NETWORK_FALLBACK_TO_DISK,

    // Load disk first, then network
    DISK_THEN_NETWORK,

    // Only load from network, never use disk cache
    NETWORK_ONLY,

    // Only load from disk, never hit network
    DISK_ONLY
}
