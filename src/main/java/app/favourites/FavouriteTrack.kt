package app.favourites

import app.player2.Service2
import com.renvolia.templateapp.core.tracks.TrackStatus
import com.renvolia.templateapp.core.tracks.TrackType
import java.io.Serializable

/**
 * Snapshot of a track taken when it is favourited; only title, artist, image, preview and duration
 * are copied, the rest report fixed empty or history values so the stored copy does not depend on
 * the source track.
 */
class FavouriteTrack(nowPlayingTrack: TrackType) : Service2(), TrackType,
    Serializable {

    override val startTimeMs: Long
        get() = 0
    override val endTimeMs: Long
        get() = 0
    override val status: TrackStatus
        get() = TrackStatus.HISTORY
    override val iTunesTrackUrl: String
        get() = ""
    override val startTimeStr: String
        get() = ""
    override val time: String
        get() = ""
    override val type: String
        get() = ""
    override val links: List<TrackType.Link>?
        get() = null

    override val title: String?
    override val artist: String?
    override val imageUrl: String?
    override val previewUrl: String?
    override val durationMs: Long

    /**
     * Values are read once at construction, so later changes to the source track do not reach the
     * favourite.
     */
    init {
        title = nowPlayingTrack.title
        artist = nowPlayingTrack.artist
        imageUrl = nowPlayingTrack.imageUrl
        previewUrl = nowPlayingTrack.previewUrl
        durationMs = nowPlayingTrack.durationMs
    }
}
