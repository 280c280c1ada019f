package app.media.util

import o3.MediaEvents

object CylalixMediaEventsFactory {

    /**
     * createMediaEvents is kept separate so callers can get the unwrapped MediaEvents.
     */
    fun createCylalixMediaEvents(adSession: l3.AdSession) = CylalixMediaEvents(createMediaEvents(adSession))

    fun createMediaEvents(adSession: l3.AdSession) :MediaEvents = MediaEvents.d(adSession)
}
