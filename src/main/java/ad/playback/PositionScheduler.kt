/*
 * Keeps the ordered list of ad positions to fire and remembers the last one fired, so each
 * position is reported once. addProgressPositions merges the ad's progress tracking points into
 * the default list. advanceTo and updateProgress then move a shared index forward and return every
 * position passed over, and reset goes back to the defaults.
 */
package ad.playback

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.module.AdDataForModules

internal class PositionScheduler {
    var positions: List<AdEvent.Type.Position> = AdEvent.Type.Position.defaultPositions()
        private set
    /**
     * Index in positions of the last fired position; -1 before any has fired.
     */
    private var currentIndex = -1

    fun addProgressPositions(ad: AdDataForModules, duration: Double) {
        val tracking = ad.trackingEvents(
            Tracking.EventType.PROGRESS,
            Tracking.MetricType.LINEAR_AD_METRIC
        )

        if (tracking.isEmpty()) return

        val progressEvents = tracking.map { item ->
            val offset = item.offsetType()
            // A 15 s time offset on a 30 s ad gives 0.5 and 25 percent gives 0.25; time offsets
            // are dropped when the duration is not positive, and any other offset type is dropped.
            when {
                offset is Tracking.OffsetType.Time && duration > 0 ->
                    AdEvent.Type.Position.Progress(offset.value / duration)

                offset is Tracking.OffsetType.Percent ->
                    AdEvent.Type.Position.Progress(offset.value.toDouble() / 100.0)

                else -> null
            }
        }.filterNotNull()
           .filter { event ->
               val value = event.position
               // Fractions outside 0 to 1, such as a time offset past the end, are discarded.
               value in 0.0..1.0
           }

        // The set keeps one of any equal positions, and sorting by whenToFire gives the order in
        // which the index walks the list.
        val combinedPositions = positions.toMutableList().apply {
            addAll(progressEvents)
        }.toSet().sortedBy { it.whenToFire() }

        positions = combinedPositions
    }

    fun reset() {
        positions = AdEvent.Type.Position.defaultPositions()
        currentIndex = -1
    }

    fun advanceTo(newPosition: AdEvent.Type.Position): List<AdEvent.Type.Position>? {
        val index = positions.indexOf(newPosition)
        // Returns null for unknown positions or ones at or before the last fired; otherwise it
        // returns every position after the last fired up to the target, so skipped ones fire too,
        // e.g. from -1 to index 2 returns indices 0 to 2.
        if (index != -1 && currentIndex < index) {
            val positionsToFire = positions.subList(currentIndex + 1, index + 1)
            currentIndex = index
            return positionsToFire
        }
        return null
    }

    fun updateProgress(seconds: Double): List<AdEvent.Type.Position>? {
        // Rescans only before the first fire or once seconds passes the last fired point, e.g.
        // with fire points 0, 1 and 2, nothing fired and seconds 1.5, the index moves to 1 and the
        // first two are returned.
        if (currentIndex < 0 || seconds > positions[currentIndex].whenToFire()) {
            val oldIndex = currentIndex
            while (currentIndex + 1 < positions.size && positions[currentIndex + 1].whenToFire() <= seconds) {
                currentIndex++
            }

            val nextIndex = currentIndex
            if (oldIndex != nextIndex) {
                return positions.subList(oldIndex + 1, nextIndex + 1)
            }
        }
        return null
    }
}
