/*
 * Copies a media service's display fields and sources into a plain object that Gson can write to
 * JSON, and stores it under a fixed settings key. The constructor fills the fields from the given
 * service, toJson serialises them with the registered subtype adapters, and the companion's clear
 * removes the stored entry. Playback calls go to the player manager and pick only from the copied
 * IP sources.
 */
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

class ServiceSnapshot(service: MediaService) : MediaService {
    private var id: String? = null
    private var imageUrl: String? = null
    private var imageErrorUrl: String? = null
    private var imageErrorRes: Int? = null
    private var title: String? = null
    private var description: String? = null
    private var duration: Long? = -1
    private var sources: HashMap<SourceType, MutableList<PlaybackSource>>? = HashMap()
    private var additionalMetaData: JSONObject? = JSONObject()

    /**
     * Getters turn a null string field into an empty string, while duration, error resource,
     * sources and metadata pass nulls through unchanged.
     */
    override fun getId(): String = id ?: ""
    override fun getImageUrl(): String = imageUrl ?: ""
    override fun getImageErrorUrl(): String = imageErrorUrl ?: ""
    override fun getImageErrorRes(): Int? = imageErrorRes
    override fun getTitle(): String = title ?: ""
    override fun getDescription(): String = description ?: ""
    override fun getDuration(): Long? = duration
    override fun getSources(): HashMap<SourceType, MutableList<PlaybackSource>>? = sources
    override fun getAdditionalMetaData(): JSONObject? = additionalMetaData

    // Kept out of the persisted JSON.
    @Transient
    private val service = service

    /**
     * Always returns the PlayerManager object as the controller.
     */
    override fun getPlayer(): PlayerController {
        return PlayerManager
    }

    /**
     * Only IP sources are considered; with no sources map or no IP entry the result is null.
     */
    override fun getSourceForService(): PlaybackSource? {
        return sources?.get(SourceType.IP)?.let {
            getNextAvailableSource(it)
        }
    }

    /**
     * Marks only the IP sources and does nothing when there are none.
     */
    override fun setAllSourcesFailedSate(failed: Boolean) {
        sources?.get(SourceType.IP)?.let {
            setAllSourcesFailedSate(it, failed)
        }
    }

    init {
        this.id = service.getId()
        this.imageUrl = service.getImageUrl()
        this.title = service.getTitle()
        this.description = service.getDescription()
        this.duration = service.getDuration()
        this.sources = service.getSources()
        this.additionalMetaData = service.getAdditionalMetaData()
    }

    fun toJson(): String {
        val gson: Gson =
            GsonBuilder().registerTypeAdapterFactory(TypeAdapterRegistry.getServiceTypeFactory())
                .registerTypeAdapterFactory(TypeAdapterRegistry.getSourceTypeFactory())
                .registerTypeAdapterFactory(TypeAdapterRegistry.getBearerIpTypeFactory())
                .registerTypeAdapterFactory(TypeAdapterRegistry.getBearerFileTypeFactory()).create()
        // Serialises against the ServiceSnapshot type, so only this class's fields, minus the
        // transient service, go into the JSON.
        return gson.toJson(this, ServiceSnapshot::class.java)
    }

    companion object {
        fun clear(settings: SharedPreferences) {
            settings.edit().also {
                it.remove("last_known_service")
            }.apply()
        }
    }
}
