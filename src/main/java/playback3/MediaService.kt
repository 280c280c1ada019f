/*
 * Describes a playable media item and starts it on a PlayerController. play first clears the
 * failed state of every source, then asks getSourceForService for a source and lets that source
 * play itself with this service, the player and an optional detail. When getSourceForService
 * returns null, nothing plays.
 */
package playback3

import org.json.JSONObject

interface MediaService {
    fun getId(): String
    fun getTitle(): String
    fun getDescription(): String
    fun getImageUrl(): String
    fun getImageErrorUrl(): String
    fun getImageErrorRes(): Int?
    fun getDuration(): Long?
    fun getAdditionalMetaData(): JSONObject?
    fun getSources(): HashMap<SourceType, MutableList<PlaybackSource>>?
    fun setAllSourcesFailedSate(failed: Boolean)
    fun getPlayer(): PlayerController

    fun getSourceForService(): PlaybackSource?

    fun getNextAvailableSource(sources: List<PlaybackSource>): PlaybackSource? {
        // First source not marked failed, in list order; null when all have failed or the list is
        // empty.
        return sources.firstOrNull { !it.hasFailed() }
    }

    fun hasFailed(): Boolean {
        // A service counts as failed exactly when no source is returned.
        return getSourceForService() == null
    }

    fun setAllSourcesFailedSate(sources: List<PlaybackSource>, failed: Boolean) {
        sources.forEach { source ->
            source.setAllFailedState(failed)
            // Sets both the source's own flag and each of its error states to the same value.
            source.getErrorStates().forEach { it.setFailed(failed) }
        }
    }

    fun play(detail: NotificationDetail? = null) {
        // The detail argument is passed on.
        play(getPlayer(), detail)
    }

    fun play(player: PlayerController, detail: NotificationDetail? = null) {
        setAllSourcesFailedSate(false)
        getSourceForService()?.play(this, player, detail)
    }
}
