package app.events

/**
 * A blank marker interface
 */
interface EventMarker
