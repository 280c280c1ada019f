/*
 * Wraps a track as a favourite by copying its title, artist, image URL, preview URL and duration
 * when it is constructed, so the saved entry keeps those values even if the source track changes
 * later. The other TrackType getters return fixed empty values, and being Serializable lets
 * FavouritesStore write these objects to a file.
 */
package app.favourites

import app.player2.Service2
import com.renvolia.templateapp.core.tracks.TrackStatus
import com.renvolia.templateapp.core.tracks.TrackType
import java.io.Serializable

class FavouriteTrack(nowPlayingTrack: TrackType) : Service2(), TrackType,
    Serializable {

    override fun getStartTimeMs(): Long = 0
    override fun getEndTimeMs(): Long = 0
    override fun getStatus(): TrackStatus = TrackStatus.HISTORY
    override fun getITunesTrackUrl(): String = ""
    override fun getStartTimeStr(): String = ""
    override fun getTime(): String = ""
    override fun getType(): String = ""
    override fun getLinks(): List<TrackType.Link>? = null

    private val savedTitle: String?
    private val savedArtist: String?
    private val savedImageUrl: String?
    private val savedPreviewUrl: String?
    private val savedDurationMs: Long

    /**
     * A null saved title or image URL reads back as an empty string, while the artist and preview
     * URL stay nullable.
     */
    override fun getTitle(): String = savedTitle ?: ""
    override fun getArtist(): String? = savedArtist
    override fun getImageUrl(): String = savedImageUrl ?: ""
    override fun getPreviewUrl(): String? = savedPreviewUrl
    override fun getDurationMs(): Long = savedDurationMs

    init {
        savedTitle = nowPlayingTrack.title
        savedArtist = nowPlayingTrack.artist
        savedImageUrl = nowPlayingTrack.imageUrl
        savedPreviewUrl = nowPlayingTrack.previewUrl
        savedDurationMs = nowPlayingTrack.durationMs
    }
}
