package playback2

import playback3.AdaptiveSource
import playback3.MediaService
import playback3.PlaybackSource
import playback3.SourceType

/**
 * A [MediaService] that keeps its sources under [SourceType.IP].
 */
interface SourceManager : MediaService {

    /**
     * the sources of this service, by [SourceType]
     *
     */
    val sources: HashMap<SourceType, MutableList<PlaybackSource>>

    /**
     * the next available [SourceType.IP] source, or null if there are none
     */
    private val source: PlaybackSource? get() = sources[SourceType.IP]?.let { getNextAvailableSource(it) }

    /**
     * will mark all [SourceType.IP] sources as failed or un mark them.
     * @param failed
     */
    fun setAllSourcesFailed(failed: Boolean) {
        // Does nothing when no IP sources are registered.
        sources[SourceType.IP]?.let { setAllSourcesFailedSate(it, failed) }
    }

    fun addSource(source: AdaptiveSource) {
        // Creates and stores the IP list on first add so later lookups find it.
        val list = sources[SourceType.IP] ?: mutableListOf<PlaybackSource>().also {
            sources[SourceType.IP] = it
        }
        // Duplicates are skipped, so each source appears at most once.
        if (!list.contains(source)) {
            list.add(source)
        }
    }

    fun removeSource(source: AdaptiveSource) {
        val list = sources[SourceType.IP]
        // A missing or empty list leaves the map untouched rather than creating an entry.
        if (!list.isNullOrEmpty()) {
            list.remove(source)
        }
    }

}
