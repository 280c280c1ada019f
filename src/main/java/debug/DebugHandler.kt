package debug

/**
 * What a debug provider handles; its providers (DebugProvider) declare only their config type.
 */
interface DebugHandler
