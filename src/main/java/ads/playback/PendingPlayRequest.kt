/*
 * Groups the four values needed to start playback later (the request, its source, the service and
 * a start position) as a value object whose equality and hash cover all four.
 */
package ads.playback

import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource

/**
 * Holds a play request that has not been started yet.
 */
internal class PendingPlayRequest (
        val bearer: MediaRequest,
        val source: PlaybackSource,
        val service: MediaService,
        val startPosition: Long)
{

    /**
     * Equal only when all four fields match; if the bearer is an AdBearer, which has no equals
     * override, the bearers compare by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingPlayRequest) return false
        if (bearer != other.bearer) return false
        if (source != other.source) return false
        if (service != other.service) return false
        return startPosition == other.startPosition
    }

    /**
     * Uses the same four fields as equals, folded with 31, so equal requests always hash alike.
     */
    override fun hashCode(): Int{
        var result = bearer.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + startPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "PendingPlayRequest(bearer=$bearer, source=$source, service=$service, startPosition=$startPosition)"
    }
}
