package app.analytics

/**
 * Marks a fragment that plays media (a video or gallery detail): AnalyticsManager counts no page
 * view for it.
 */
interface PlaybackFragment
