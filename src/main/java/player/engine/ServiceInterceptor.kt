package player.engine

import a80.d0_2
import a80.w_2
import java.io.IOException
import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource

/**
 * The three lateinit fields must be set before a() runs, or reading them throws.
 */
abstract class ServiceInterceptor: w_2 {

    private lateinit var source: PlaybackSource
    private lateinit var service: MediaService
    private lateinit var bearer: MediaRequest
    @Throws(IOException::class)
    abstract fun createResponse(
        chain: w_2.a_2,
        bearer: MediaRequest,
        source: PlaybackSource,
        service: MediaService
    ): d0_2

    /**
     * Hands the chain to createResponse with whatever playback was last stored through the
     * setters.
     */
    @Throws(IOException::class)
    override fun a(chain: w_2.a_2): d0_2 {
        return createResponse(
            chain,
            getBearer(),
            getSource(),
            getService()
        )
    }

    fun getBearer(): MediaRequest {
        return  bearer
    }

    fun getService(): MediaService {
        return  service
    }

    fun getSource(): PlaybackSource {
        return  source
    }

    /**
     * BearerPlayer.startPlayback calls these setters before each playback starts.
     */
    fun setBearer(bearer: MediaRequest) {
        this.bearer = bearer
    }

    fun setService(service: MediaService) {
        this.service = service
    }

    fun setSource(source: PlaybackSource) {
        this.source = source
    }
}
