package app.player2

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ralteza.TypeAdapterRegistry
import org.json.JSONObject
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.SourceType

/**
 * Snapshot of a MediaService taken at construction, so it can be written to JSON and restored
 * later; fields are only set from the init block.
 */
class ServiceSnapshot(service: MediaService) : MediaService {
    override var id: String? = null
        private set
    override var imageUrl: String? = null
        private set
    override var imageErrorUrl: String? = null
        private set
    override var imageErrorRes: Int? = null
        private set
    override var title: String? = null
        private set
    override var description: String? = null
        private set
    /**
     * -1 is the default until init copies the service's duration over it.
     */
    override var duration: Long? = -1
        private set
    override var sources: HashMap<SourceType, List<PlaybackSource>> = HashMap()
        private set
    override var additionalMetaData: JSONObject = JSONObject()
        private set

    // Kept out of the persisted JSON.
    @Transient
    private val service = service

    /**
     * Playback always goes through the shared PlayerManager, whatever player the wrapped service
     * would return.
     */
    override fun getPlayer(): PlayerController? {
        return PlayerManager
    }

    /**
     * Only IP sources are considered; null when the map holds no IP entry.
     */
    override fun getSourceForService(): PlaybackSource? {
        return sources[SourceType.IP]?.let {
            getNextAvailableSource(it)
        }
    }

    override fun setAllSourcesFailedSate(failed: Boolean) {
        sources[SourceType.IP]?.let {
            setAllSourcesFailedSate(it, failed)
        }
    }

    /**
     * imageErrorUrl and imageErrorRes are never copied, so they stay null in every snapshot.
     */
    init {
        this.id = service.id
        this.imageUrl = service.imageUrl
        this.title = service.title
        this.description = service.description
        this.duration = service.duration
        // The map is assigned, not copied, so later changes made through the service show up here.
        this.sources = service.sources
        this.additionalMetaData = service.additionalMetaData
    }

    /**
     * Each subtype factory must be registered, or Gson cannot serialize the polymorphic service
     * and source fields.
     */
    fun toJson2(): String {
        val gson: Gson =
            GsonBuilder().registerTypeAdapterFactory(TypeAdapterRegistry.serviceTypeFactory)
                .registerTypeAdapterFactory(TypeAdapterRegistry.sourceTypeFactory)
                .registerTypeAdapterFactory(TypeAdapterRegistry.bearerIpTypeFactory)
                .registerTypeAdapterFactory(TypeAdapterRegistry.bearerFileTypeFactory).create()
        return gson.toJson(this, ServiceSnapshot::class.java)
    }

    companion object {
        /**
         * Removes the same key that saveSnapshot writes.
         */
        fun clear(settings: SharedPreferences) {
            settings.edit().also {
                it.remove("last_known_service")
            }.apply()
        }
    }
}
