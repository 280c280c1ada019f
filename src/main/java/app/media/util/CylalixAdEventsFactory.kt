package app.media.util

object CylalixAdEventsFactory {
    /**
     * createAdEvents is kept separate so callers can get the unwrapped adsession.AdEvents.
     */
    fun createCylalixAdEvents(adSession: adsession.AdSession) = CylalixAdEvents(createAdEvents(adSession))

    fun createAdEvents(adSession: adsession.AdSession): adsession.AdEvents = adsession.AdEvents.createAdEvents(adSession)
}
