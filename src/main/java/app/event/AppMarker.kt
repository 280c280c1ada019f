package app.event

/**
 * Marker interface.
 */
interface AppMarker
