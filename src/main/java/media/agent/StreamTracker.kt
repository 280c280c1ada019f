/*
 * Turns playback analytics events into calls on S2SAgent instances. Start and resume events build
 * a stream agent and send a live or on-demand play. Pause and stop events send a stop with a
 * position read through a callback. Page views create a separate agent and send an impression.
 * configure stores the PlaybackConfig that supplies the agent config, player and progress
 * provider, and registers a settings observer that forwards music volume changes to the stream
 * agent. AgentContextHolder.init must run before configure or any event, since the lateinit
 * context is read.
 */
package media.agent

import analytics.Event
import analytics.ProviderConfig
import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.log.LogUtils
import com.cyvinex.s2s.s2sagent.S2SAgent
import com.cyvinex.s2s.s2sagent.StreamPositionCallback
import java.util.Date
import java.util.HashMap
import java.util.Locale
import app.datetime.DateFormatter

class StreamTracker(handler: Handler) : ProviderConfig<PlaybackConfig>() {

    override fun getName() = "gfk"

    /**
     * Stream agent, replaced on each successful start or resume event; pause, stop and volume
     * calls go to whichever agent is current.
     */
    private var agent: S2SAgent? = null
    /**
     * Kept apart from the stream agent so that page impressions do not replace the agent tracking
     * playback.
     */
    private var pageViewAgent: S2SAgent? = null

    /**
     * Until configure runs, all providers are null, so start and page view events return early and
     * position callbacks yield 0.
     */
    private var config: PlaybackConfig = PlaybackConfig.default

    /**
     * A null player or progress provider makes the callback report 0 ms; the player position is
     * narrowed to Int.
     */
    private var playerPositionCallback: StreamPositionCallback = StreamPositionCallback { config.player?.getPositionMs()?.toInt() ?: 0 }
    private var progressPositionCallback: StreamPositionCallback = StreamPositionCallback { config.youTubeProgressProvider?.getPositionMs() ?: 0 }

    /**
     * Last music volume sent by the observer; it starts at 0, so the first observed nonzero volume
     * is always sent.
     */
    private var volume = 0

    override fun publish(eventName: String, eventType: Event.EventType, values: HashMap<Event.PlaceHolder, String>, mappedParams: HashMap<String, String>) {
        when {
            (
                    (eventType == Event.EventName.STREAM_START)
                            || (eventType == Event.EventName.PODCAST_START)
                            || (eventType == Event.EventName.PODCAST_RESUME)
                            || (eventType == Event.EventName.YOUTUBE_VIDEO_START)
                            || (eventType == Event.EventName.YOUTUBE_VIDEO_RESUME)
                    ) -> {
                // A missing provider or a null config returns before anything is sent. If
                // startAgent exits early (no context, empty field), agent keeps its previous
                // value, and the play call below goes to that agent, or nowhere if it is null.
                config.agentConfigProvider?.agentConfig?.let { agentConfig ->
                    startAgent(agentConfig, eventType == Event.EventName.STREAM_START, eventType == Event.EventName.YOUTUBE_VIDEO_START)
                } ?: return

                val options = HashMap<String, String>()
                // The volume is read at send time, not taken from the observer's cached value.
                options["volume"] = getCurrentVolume().toString()

                val contentId = mappedParams["content_id"] ?: ""
                val streamId = mappedParams["stream_id"] ?: ""
                val customParams = HashMap<String, String>()
                // Splits the params, for example {content_id=a, stream_id=b, genre=c} gives
                // contentId a, streamId b and customParams {genre=c}; a missing id becomes an
                // empty string.
                mappedParams.forEach { (key, value) ->
                    if ((key != "content_id") && (key != "stream_id")) {
                        customParams[key] = value
                    }
                }

                // Only STREAM_START is sent as live, with now as the start and offset 0; podcast
                // and YouTube starts and resumes are sent as on-demand.
                if (eventType == Event.EventName.STREAM_START) {
                    // The pattern gives an ISO-style local time with a numeric zone offset such as
                    // +0100, with English-locale digits.
                    val streamStart = DateFormatter.format(Date(), Locale.ENGLISH, "yyyy-MM-dd'T'HH:mm:ssZ")
                    LogUtils.logVerbose(this, "send playStreamLive contentId = $contentId, streamStart = $streamStart, streamOffset = 0, streamId = $streamId, options = $options, customParams = $customParams")
                    agent?.playStreamLive(contentId, streamStart, 0, streamId, options, customParams)
                } else {
                    LogUtils.logVerbose(this, "send playStreamOnDemand contentId = $contentId, streamId = $streamId, options = $options, customParams = $customParams")
                    agent?.playStreamOnDemand(contentId, streamId, options, customParams)
                }
            }
            eventType == Event.EventName.STREAM_PAUSE ||
                    eventType == Event.EventName.STREAM_STOP ||
                    eventType == Event.EventName.PODCAST_PAUSE ||
                    eventType == Event.EventName.PODCAST_STOP -> {
                LogUtils.logVerbose(this, "send stop")
                // Stream and podcast stops report the player position, converted to the Long the
                // agent takes.
                agent?.stop(playerPositionCallback.onCallback().toLong())
            }
            eventType == Event.EventName.YOUTUBE_VIDEO_STOP ||
                    eventType == Event.EventName.YOUTUBE_VIDEO_PAUSE -> {
                LogUtils.logVerbose(this, "send stop")
                // YouTube stops read the progress provider position.
                agent?.stop(progressPositionCallback.onCallback().toLong())
            }
            eventType == Event.EventName.PAGE_VIEW -> {
                // A page view needs the same agent config as a stream; without it, nothing is
                // sent.
                val agentConfig = config.agentConfigProvider?.agentConfig ?: return
                startPageViewAgent(agentConfig)

                val contentId = mappedParams["content_id"] ?: ""
                val customParams = HashMap<String, String>()
                // Every param except content_id is forwarded as a custom param, including any
                // stream_id.
                mappedParams.forEach { (key, value) ->
                    if (key != "content_id") {
                        customParams[key] = value
                    }
                }
                LogUtils.logVerbose(this, "send impression : contentId = $contentId, customParams = $customParams")
                pageViewAgent?.impression(contentId, customParams)
            }
        }
    }

    /**
     * The old agent's stored events are flushed before it is replaced, unless the context is gone.
     * Radio streams get an agent without a position callback. Other content gets the progress
     * provider for YouTube and the player otherwise.
     */
    private fun startAgent(agentConfig: AgentConfig, isRadioStream: Boolean, isYoutubeVideo: Boolean) {
        val context = AgentContextHolder.context.get() ?: return
        agent?.flushEventStorage()
        when {
            // mediaId is checked first, so when both fields are empty only the media id error is
            // logged; either way agent is left unchanged.
            agentConfig.mediaId.isEmpty() -> LogUtils.logFatal(this, "Cannot init GFK agent as media id is empty")
            agentConfig.url.isEmpty() -> LogUtils.logFatal(this, "Cannot init GFK agent as config url is empty")
            else -> {
                agent = if (isRadioStream) {
                    S2SAgent(agentConfig.url, agentConfig.mediaId, context)
                } else {
                    S2SAgent(agentConfig.url, agentConfig.mediaId, if(isYoutubeVideo) progressPositionCallback else playerPositionCallback, context)
                }
            }
        }
    }

    private fun startPageViewAgent(agentConfig: AgentConfig) {
        val context = AgentContextHolder.context.get() ?: return
        // The previous page view agent is flushed before a new one is created for every
        // impression.
        pageViewAgent?.flushEventStorage()
        when {
            agentConfig.mediaId.isEmpty() -> LogUtils.logFatal(this, "Cannot init GFK agent as media id is empty")
            agentConfig.url.isEmpty() -> LogUtils.logFatal(this, "Cannot init GFK agent as config url is empty")
            else -> pageViewAgent = S2SAgent(agentConfig.url, agentConfig.mediaId, context)
        }
    }

    fun sendVolume(volume: Int) {
        LogUtils.logVerbose(this, "sendVolume $volume")
        // Does nothing until a stream agent exists.
        agent?.volume(volume.toString())
    }

    fun configure(config: PlaybackConfig) {
        this.config = config
        // The observer is registered on every call, using the same volumeObserver instance.
        registerVolumeObserver()
    }

    fun getCurrentVolume(): Int {
        val context = AgentContextHolder.context.get()
        // When the context has been collected, the volume is reported as 0.
        return if (context != null) {
            val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } else {
            0
        }
    }

    private fun registerVolumeObserver() {
        LogUtils.logVerbose(this, "init")
        val context = AgentContextHolder.context.get()
        if (context != null) {
            // notifyForDescendants is true on the whole system settings URI, so any settings
            // change fires onChange, not only volume changes.
            context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
        }
    }

    // Watches system settings and reports the music stream volume whenever it actually changes
    private var volumeObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // Changes this observer causes itself are not delivered.
        override fun deliverSelfNotifications(): Boolean = false

        // Runs on the main looper. For example, with volume 5, a reading of 5 sends nothing, while
        // a reading of 7 sends "7" and stores 7.
        override fun onChange(selfChange: Boolean) {
            val currentVolume = getCurrentVolume()
            if (volume - currentVolume != 0) {
                sendVolume(currentVolume)
                this@StreamTracker.volume = currentVolume
            }
        }
    }

    companion object
}
