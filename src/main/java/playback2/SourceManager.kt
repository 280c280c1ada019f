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
    private val sourceMap: HashMap<SourceType, MutableList<PlaybackSource>> get() = getSources() ?: hashMapOf()

    /**
     * the next available [SourceType.IP] source, or null if there are none
     */
    private val source: PlaybackSource? get() = sourceMap[SourceType.IP]?.let { getNextAvailableSource(it) }

    /**
     * will mark all [SourceType.IP] sources as failed or un mark them.
     * @param failed
     */
    fun setAllSourcesFailed(failed: Boolean) {
        // Does nothing when no IP sources are registered.
        sourceMap[SourceType.IP]?.let { setAllSourcesFailedSate(it, failed) }
    }

    fun addSource(source: AdaptiveSource) {
        // Creates and stores the IP list on first add so later lookups find it.
        val list = sourceMap[SourceType.IP] ?: mutableListOf<PlaybackSource>().also {
            sourceMap[SourceType.IP] = it
        }
        // Duplicates are skipped, so each source appears at most once.
        if (!list.contains(source)) {
            list.add(source)
        }
    }

    override fun getSourceForService(): PlaybackSource? = source

    override fun setAllSourcesFailedSate(failed: Boolean) = setAllSourcesFailed(failed)

    fun removeSource(source: AdaptiveSource) {
        val list = sourceMap[SourceType.IP]
        // A missing or empty list leaves the map untouched rather than creating an entry.
        if (!list.isNullOrEmpty()) {
            list.remove(source)
        }
    }

}
