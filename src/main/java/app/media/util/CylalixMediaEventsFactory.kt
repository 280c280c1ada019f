/*
 * Creates MediaEvents for an AdSession, either bare or wrapped in CylalixMediaEvents around a
 * non-null instance.
 */
package app.media.util

import media.MediaEvents

object CylalixMediaEventsFactory {

    fun createCylalixMediaEvents(adSession: adsession.AdSession) = CylalixMediaEvents(createMediaEvents(adSession))

    fun createMediaEvents(adSession: adsession.AdSession) :MediaEvents = MediaEvents.createMediaEvents(adSession)
}
