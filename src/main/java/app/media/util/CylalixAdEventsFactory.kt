package app.media.util

object CylalixAdEventsFactory {
    /**
     * createAdEvents is kept separate so callers can get the unwrapped l3.AdEvents.
     */
    fun createCylalixAdEvents(adSession: l3.AdSession) = CylalixAdEvents(createAdEvents(adSession))

    fun createAdEvents(adSession: l3.AdSession): l3.AdEvents = l3.AdEvents.a(adSession)
}
