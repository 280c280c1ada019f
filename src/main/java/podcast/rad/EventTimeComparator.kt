/*
 * Compares two events solely through eventTime's compareTo, so equal times tie.
 */
package podcast.rad

import rad.RadEvent

/**
 * Orders RAD events by their event time, earliest first.
 */
class EventTimeComparator : Comparator<RadEvent> {
    override fun compare(a: RadEvent, b: RadEvent): Int = a.eventTime.compareTo(b.eventTime)
}
