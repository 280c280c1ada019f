/*
 * Builds, once, one Gson runtime type factory per base type. Each factory maps concrete classes to
 * a label kept in a "type" field, so that polymorphic media requests, sources, services and lists
 * can be written and read back as their real subclass. Every accessor hands out the same shared
 * instance.
 */
package ralteza

import app.player2.Service2
import app.player2.ServiceSnapshot
import app.playlist.Playlist
import com.google.gson.TypeAdapterFactory
import com.renvolia.framework.gson.RuntimeTypeAdapterFactory
import playback3.MediaRequest
import playback3.MediaService
import playback3.MediaSource
import playback3.PlaybackSource
import java.io.Serializable

object TypeAdapterRegistry {
    /**
     * Playlist items are registered as requests alongside the two stream types, so all three share
     * one base and one type field.
     */
    private val bearerIpFactory: RuntimeTypeAdapterFactory<MediaRequest> =
        RuntimeTypeAdapterFactory.of(MediaRequest::class.java, "type")
                .registerSubtype(Service2.Source.UrlStream::class.java, "SimpleIPStream")
                .registerSubtype(Service2.OfflineSource.OnDemandStream::class.java, "SimpleIPODStream")
                .registerSubtype(Playlist.PlaylistItem::class.java, "DefaultPlaylistItem")
    /**
     * File streams have their own base, separate from the on-demand stream registered as a request
     * above.
     */
    private val bearerFileFactory: RuntimeTypeAdapterFactory<MediaSource> =
        RuntimeTypeAdapterFactory.of(MediaSource::class.java, "type")
                .registerSubtype(Service2.OfflineSource.FileStream::class.java, "SimpleIPFileStream")
    /**
     * Registers the outer source classes, not the stream classes nested in them, which the request
     * and file factories cover.
     */
    private val sourceFactory: RuntimeTypeAdapterFactory<PlaybackSource> =
        RuntimeTypeAdapterFactory.of(PlaybackSource::class.java, "type")
                .registerSubtype(Service2.Source::class.java, "SimpleIPSource")
                .registerSubtype(Service2.OfflineSource::class.java, "SimpleIPODSource")
    /**
     * A snapshot is registered next to the live service, so either one can stand where a
     * MediaService is declared.
     */
    private val serviceFactory: RuntimeTypeAdapterFactory<MediaService> =
        RuntimeTypeAdapterFactory.of(MediaService::class.java, "type")
                .registerSubtype(Service2::class.java, "SimpleIPService")
                .registerSubtype(ServiceSnapshot::class.java, "WidgetService")
    /**
     * Only ArrayList is registered, so for a Serializable value this factory can label and rebuild
     * only a list.
     */
    private val serializableFactory: RuntimeTypeAdapterFactory<Serializable> =
        RuntimeTypeAdapterFactory.of(Serializable::class.java, "type")
                .registerSubtype(ArrayList::class.java, "ArrayList")

    /**
     * The getters return the fields built above, so repeated calls share one configured factory.
     */
    fun getBearerIpTypeFactory(): RuntimeTypeAdapterFactory<MediaRequest> {
        return bearerIpFactory
    }

    fun getBearerFileTypeFactory(): RuntimeTypeAdapterFactory<MediaSource> {
        return bearerFileFactory
    }

    fun getSerializableTypeFactory(): RuntimeTypeAdapterFactory<Serializable> {
        return serializableFactory
    }

    fun getServiceTypeFactory(): RuntimeTypeAdapterFactory<MediaService> {
        return serviceFactory
    }

    fun getSourceTypeFactory(): RuntimeTypeAdapterFactory<PlaybackSource> {
        return sourceFactory
    }

    /*
     * The wearable controller's names. Gson reads and writes a list through its element type's
     * adapter, so the list factories are the element factories; a playlist's items are requests.
     */
    fun serviceAdapterFactory(): TypeAdapterFactory = serviceFactory

    fun serviceListAdapterFactory(): TypeAdapterFactory = serviceFactory

    fun sourceAdapterFactory(): TypeAdapterFactory = sourceFactory

    fun sourceListAdapterFactory(): TypeAdapterFactory = sourceFactory

    fun playlistAdapterFactory(): TypeAdapterFactory = bearerIpFactory
}
