/*
 * Lets an OkHttp interceptor build its response with the current playback's request, source and
 * service. Subclasses implement createResponse. intercept passes it the chain and the three stored
 * values. BearerPlayer.startPlayback fills these values through the setters for each configured
 * interceptor before it prepares media.
 */
package player.engine

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource

/**
 * The three lateinit fields must be set before intercept() runs, or reading them throws.
 */
abstract class ServiceInterceptor: Interceptor {

    private lateinit var source: PlaybackSource
    private lateinit var service: MediaService
    private lateinit var bearer: MediaRequest
    @Throws(IOException::class)
    abstract fun createResponse(
        chain: Interceptor.Chain,
        bearer: MediaRequest,
        source: PlaybackSource,
        service: MediaService
    ): Response

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The fields are read at call time, so a request made after a later startPlayback sees
        // that later playback's values.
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
     * Each setter replaces the stored value, and one instance kept in PlayerConfig serves every
     * playback.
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
