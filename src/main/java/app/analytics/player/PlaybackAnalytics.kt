/*
 * Turns player callbacks into analytics events: playbackAnalyticsHandler dispatches each
 * AudioEvent by type, and playback states go on to the play, pause and stop reports, while error,
 * pre-roll and cast events have handlers of their own. Each report asks the EventFactory for an
 * event, adds placeholders such as ids, titles, durations and the audio root, and sends it. The
 * handlers share mutable state: the source and service captured when play starts, the start time
 * of the current listening segment, a running listening total, and flags that tie play, pause and
 * stop into one cycle. Listening time is measured per segment from play to pause or stop and
 * summed until a stop sends the total and resets it.
 */
package app.analytics.player

import analytics.Event
import analytics.EventFactory
import android.os.Bundle
import app.player2.DefaultService
import app.player2.Service2
import playback3.AudioEvent
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerBinder

/**
 * The play, pause and stop reports depend on earlier events, so every event of a player must reach
 * the same instance, in order, for the durations and the START/RESUME choice to come out right.
 */
class PlaybackAnalytics {
    /**
     * Snapshots taken by reportPlay from the player; pause, stop, error and the pre-roll start and
     * complete reports read these rather than the player, so they describe what was current when
     * playback last began.
     */
    private var currentSource: PlaybackSource? = null
    private var currentService: MediaService? = null
    /**
     * Wall-clock millis at which the current listening segment began; -1 until the first play, and
     * while negative the per-segment duration placeholder is left out.
     */
    private var segmentStartMillis: Long = -1

    /**
     * Seconds summed over segments since the last stop; pause and stop add to it, and stop sends
     * it and then zeroes it.
     */
    private var totalListeningSeconds: Long = 0

    /**
     * True from a pause until the next play: reportPlay picks RESUME over START from it, and
     * reportStop uses it to know the paused segment was already counted.
     */
    private var resumed: Boolean = false
    /**
     * Starts true so a stop arriving before any play sends nothing; set by stop and cleared by
     * play or pause.
     */
    private var stopped: Boolean = true
    /**
     * Guards play and pause: a repeated PLAYING does not restart the segment or recapture the
     * source, and a pause while not playing sends nothing.
     */
    private var playing: Boolean = false

    private var preRollReady: Boolean = true
    /**
     * Suppresses repeated PRE_ROLL_START events until a pre-roll pause or stop clears it.
     */
    private var preRollStarted: Boolean = false
    private var preRollPaused: Boolean = false

    /**
     * Route name remembered at cast connect so the disconnect event carries the same name; null
     * when no session was started.
     */
    private var castConnectionName: String? = null

    /**
     * Explicit no-op that lets the dispatch list every event type, including those with no
     * analytics mapping.
     */
    private fun ignore() {
        // do nothing
    }

    private fun startCastSession(
        player: PlayerBinder<*>,
        analytics: EventFactory
    ) {
        // Read from the player's router at connect time; if it is null the start event is sent
        // without a connection name.
        castConnectionName = player.getConfig().playerProviderRouter.routeName
        val event = analytics.newEvent(Event.EventName.CHROMECAST_SESSION_START)
        castConnectionName?.let {
            event.putPlaceHolder(Event.PlaceHolderName.CHROMECAST_CONNECTION_NAME, it)
        }
        analytics.send(event)
    }

    private fun endCastSession(
        analytics: EventFactory
    ) {
        val event = analytics.newEvent(Event.EventName.CHROMECAST_SESSION_END)
        castConnectionName?.let {
            event.putPlaceHolder(Event.PlaceHolderName.CHROMECAST_CONNECTION_NAME, it)
        }
        analytics.send(event)
        // Cleared after sending so a later disconnect with no new connect carries no stale name.
        castConnectionName = null
    }

    /**
     * Sends PODCAST_ERROR or STREAM_ERROR using the service and source captured at the last play,
     * plus the engine's text from the bundle's "error_message" key when present.
     */
    private fun reportError(
        player: PlayerBinder<*>,
        data: Bundle?,
        analytics: EventFactory,
        audioRoot: String
    ) {
        // Stays null, and nothing is sent, when no play has been seen, the source is of neither
        // kind, or the offline source holds a DefaultService.
        var event: Event? = null
        val errorMessageFromEngine = data?.getString("error_message")
        val service = currentService
        val serviceId = service?.id
        val serviceTitle = service?.title
        when (val source = currentSource) {
            is Service2.OfflineSource -> {
                // A DefaultService on an offline source is left out of podcast reports; the
                // pre-roll handlers report that combination as the ad instead.
                if (service !is DefaultService) {
                    event = analytics.newEvent(Event.EventName.PODCAST_ERROR)
                    serviceId?.let {
                        event.putPlaceHolder(Event.PlaceHolderName.NOW_PLAYING_PODCAST_ID, it)
                    }
                    serviceTitle?.let {
                        event.putPlaceHolder(Event.PlaceHolderName.NOW_PLAYING_PODCAST_TITLE, it)
                    }
                }
            }
            is Service2.Source -> {
                event = analytics.newEvent(Event.EventName.STREAM_ERROR)
                serviceId?.let {
                    event.putPlaceHolder(Event.PlaceHolderName.NOW_PLAYING_STATION_ID, it)
                }
                serviceTitle?.let {
                    event.putPlaceHolder(Event.PlaceHolderName.NOW_PLAYING_STATION_NAME, it)
                }
            }
        }
        if (event != null) {
            errorMessageFromEngine?.let {
                event.putPlaceHolder(Event.PlaceHolderName.ERROR_DESCRIPTION, it)
            }
            event.putPlaceHolder(Event.PlaceHolderName.AUDIO_ROOT, audioRoot)
            analytics.send(event)
        }
    }

    /**
     * Runs its report only while playing, so a second PAUSED without a play in between sends
     * nothing; the flags at the end are updated either way.
     */
    private fun reportPause(
        player: PlayerBinder<*>,
        analytics: EventFactory,
        audioRoot: String
    ) {
        if (playing) {
            // Example: segmentStartMillis 1,000,000 and now 1,045,900 gives 45,900 / 1000 = 45
            // seconds, the remainder dropped; with 30 already counted the total placeholder reads
            // 75.
            val listeningSeconds: Long = if (segmentStartMillis >= 0) {
                ((System.currentTimeMillis() - segmentStartMillis) / 1000)
                    .also {
                        totalListeningSeconds += it
                    }
            } else -1
            var event: Event? = null
            val service = currentService
            val serviceId = service?.id
            val serviceTitle = service?.title
            when (val source = currentSource) {
                is Service2.OfflineSource -> {
                    if (service !is DefaultService) {
                        event = analytics.newEvent(Event.EventName.PODCAST_PAUSE)
                        if (listeningSeconds >= 0) {
                            event.putPlaceHolder(
                                Event.PlaceHolderName.PODCAST_LISTENING_DURATION,
                                listeningSeconds.toString()
                            )
                        }
                        event.putPlaceHolder(
                            Event.PlaceHolderName.PODCAST_TOTAL_LISTENING_DURATION,
                            totalListeningSeconds.toString()
                        )
                        serviceId?.let {
                            event.putPlaceHolder(
                                Event.PlaceHolderName.NOW_PLAYING_PODCAST_ID,
                                it
                            )
                        }
                        serviceTitle?.let {
                            event.putPlaceHolder(
                                Event.PlaceHolderName.NOW_PLAYING_PODCAST_TITLE,
                                it
                            )
                        }
                        if (service != null) {
                            // Position is sent in whole seconds: 95,500 ms becomes "95".
                            val position = player.positionMs
                            event.putPlaceHolder(
                                Event.PlaceHolderName.PODCAST_POSITION,
                                (position / 1000).toString()
                            )
                            // A null duration is formatted as the text "null", since toString is
                            // called on the nullable result of let.
                            val duration = service.duration
                            event.putPlaceHolder(
                                Event.PlaceHolderName.PODCAST_DURATION,
                                (duration?.let{ it / 1000 }).toString()
                            )
                        }
                    }
                }
                is Service2.Source -> {
                    event = analytics.newEvent(Event.EventName.STREAM_PAUSE)
                    if (listeningSeconds >= 0) {
                        event.putPlaceHolder(
                            Event.PlaceHolderName.STREAM_LISTENING_DURATION,
                            listeningSeconds.toString()
                        )
                    }
                    event.putPlaceHolder(
                        Event.PlaceHolderName.STREAM_TOTAL_LISTENING_DURATION,
                        totalListeningSeconds.toString()
                    )
                    serviceId?.let {
                        event.putPlaceHolder(
                            Event.PlaceHolderName.NOW_PLAYING_STATION_ID, it
                        )
                    }
                    serviceTitle?.let {
                        event.putPlaceHolder(
                            Event.PlaceHolderName.NOW_PLAYING_STATION_NAME, it
                        )
                    }
                }
            }
            if (event != null) {
                event.putPlaceHolder(Event.PlaceHolderName.AUDIO_ROOT, audioRoot)
                analytics.send(event)
            }
        }
        // Marks the next play as a resume and tells a later stop that this segment is already in
        // the total.
        stopped = false
        playing = false
        resumed = true
    }

    /**
     * Starts a new segment, refreshes the captured source and service from the player, then sends
     * START, or RESUME when a pause came first; while already playing it only rewrites the flags,
     * so the capture from the first PLAYING stays until a pause or stop.
     */
    private fun reportPlay(player: PlayerBinder<*>, analytics: EventFactory, audioRoot: String) {
        if (!playing) {
            // BUFFERING is ignored upstream and leaves playing set, so buffering time after this
            // point counts as listening time.
            segmentStartMillis = System.currentTimeMillis()
            val source: PlaybackSource? = player.currentSource
            currentSource = source
            val service = player.currentService
            currentService = service
            val serviceId = service?.id
            val serviceTitle = service?.title
            var event: Event? = null
            when (source) {
                is Service2.OfflineSource -> {
                    if (service !is DefaultService) {
                        // resumed is true only after a pause with no stop in between, so a play
                        // after a stop reports START.
                        event = if (resumed) {
                            analytics.newEvent(Event.EventName.PODCAST_RESUME)
                        } else {
                            analytics.newEvent(Event.EventName.PODCAST_START)
                        }
                        serviceId?.let {
                            event.putPlaceHolder(
                                Event.PlaceHolderName.NOW_PLAYING_PODCAST_ID, it
                            )
                        }
                        serviceTitle?.let {
                            event.putPlaceHolder(
                                Event.PlaceHolderName.NOW_PLAYING_PODCAST_TITLE,
                                it
                            )
                        }
                        if (service != null) {
                            val position: Long = player.positionMs
                            event.putPlaceHolder(
                                Event.PlaceHolderName.PODCAST_POSITION,
                                (position / 1000).toString()
                            )
                            val duration = service.duration
                            event.putPlaceHolder(
                                Event.PlaceHolderName.PODCAST_DURATION,
                                (duration?.let{ it / 1000 }).toString()
                            )
                        }
                    }
                }
                is Service2.Source -> {
                    event = if (resumed) {
                        analytics.newEvent(Event.EventName.STREAM_RESUME)
                    } else {
                        analytics.newEvent(Event.EventName.STREAM_START)
                    }
                    serviceId?.let {
                        event.putPlaceHolder(
                            Event.PlaceHolderName.NOW_PLAYING_STATION_ID, it
                        )
                    }
                    serviceTitle?.let {
                        event.putPlaceHolder(
                            Event.PlaceHolderName.NOW_PLAYING_STATION_NAME, it
                        )
                    }
                }
            }
            if (event != null) {
                event.putPlaceHolder(Event.PlaceHolderName.AUDIO_ROOT, audioRoot)
                analytics.send(event)
            }
        }
        stopped = false
        playing = true
        resumed = false
    }

    /**
     * UNKNOWN and BUFFERING leave all state untouched, so buffering neither ends the segment nor
     * sends an event.
     */
    private fun handlePlaybackState(
        state: AudioEvent.PlaybackState,
        player: PlayerBinder<*>,
        analytics: EventFactory,
        audioRoot: String
    ) {
        when (state) {
            AudioEvent.PlaybackState.UNKNOWN -> ignore()
            AudioEvent.PlaybackState.STOPPED -> reportStop(player, analytics, audioRoot)
            AudioEvent.PlaybackState.PAUSED -> reportPause(player, analytics, audioRoot)
            AudioEvent.PlaybackState.BUFFERING -> ignore()
            AudioEvent.PlaybackState.PLAYING -> reportPlay(player, analytics, audioRoot)
        }
    }

    /**
     * Sends PRE_ROLL_COMPLETE only when the captured service is a DefaultService on an offline
     * source, reporting that service's id, title and duration as the ad's; unlike the start report
     * it is not de-duplicated and changes no flags.
     */
    private fun reportPreRollComplete(player: PlayerBinder<*>, analytics: EventFactory) {
        val service = currentService
        val source = currentSource
        val serviceId = service?.id
        val serviceTitle = service?.title
        when {
            service is DefaultService -> when (source) {
                is Service2.OfflineSource -> {
                    val event = analytics.newEvent(Event.EventName.PRE_ROLL_COMPLETE)
                    // Smart-cast to DefaultService in this branch; a 15,000 ms duration is sent as
                    // "15".
                    val duration = service.duration
                    serviceId?.let {
                        event.putPlaceHolder(Event.PlaceHolderName.AD_ID, it)
                    }
                    serviceTitle?.let {
                        event.putPlaceHolder(Event.PlaceHolderName.AD_TITLE, it)
                    }
                    event.putPlaceHolder(
                        Event.PlaceHolderName.AD_DURATION,
                        (duration?.let{ it / 1000 }).toString()
                    )
                    analytics.send(event)
                }
                else -> { /* do nothing */ }
            }
            else -> { /* do nothing */ }
        }
    }

    /**
     * Reads the service live from the player instead of the captured one, and reports only a
     * non-null service that is not a DefaultService, under the station-id placeholder.
     */
    private fun reportPreRollNoFill(player: PlayerBinder<*>, analytics: EventFactory) {
        val service = player.currentService
        val serviceId = service?.id
        if (service !is DefaultService && service != null) {
            val event = analytics.newEvent(Event.EventName.PRE_ROLL_NO_FILL)
            serviceId?.let {
                event.putPlaceHolder(Event.PlaceHolderName.NOW_PLAYING_STATION_ID, it)
            }
            analytics.send(event)
        }
    }

    /**
     * Clears preRollStarted so the next PRE_ROLL_STARTED is reported again.
     */
    private fun onPreRollPaused(player: PlayerBinder<*>, analytics: EventFactory) {
        preRollReady = false
        preRollStarted = false
        preRollPaused = true
    }

    /**
     * Reports a pre-roll start once per run of PRE_ROLL_STARTED events; the flag is set whether or
     * not an event went out, so a start skipped for the wrong service or source still blocks
     * repeats.
     */
    private fun reportPreRollStart(player: PlayerBinder<*>, analytics: EventFactory) {
        if (!preRollStarted) {
            val service = currentService
            val source = currentSource
            val serviceId = service?.id
            val serviceTitle = service?.title
            when {
                service is DefaultService -> when (source) {
                    is Service2.OfflineSource -> {
                        val event = analytics.newEvent(Event.EventName.PRE_ROLL_START)
                        val duration = service.duration
                        serviceId?.let {
                            event.putPlaceHolder(Event.PlaceHolderName.AD_ID, it)
                        }
                        serviceTitle?.let {
                            event.putPlaceHolder(Event.PlaceHolderName.AD_TITLE, it)
                        }
                        event.putPlaceHolder(
                            Event.PlaceHolderName.AD_DURATION,
                            (duration?.let{ it / 1000 }).toString()
                        )
                        analytics.send(event)
                    }
                }
            }
        }
        preRollReady = false
        preRollStarted = true
        preRollPaused = false
    }

    /**
     * Puts the pre-roll flags back to their initial values, re-arming the start report.
     */
    private fun onPreRollStopped(player: PlayerBinder<*>, analytics: EventFactory) {
        preRollReady = true
        preRollPaused = false
        preRollStarted = false
    }

    /**
     * Closes the last segment, sends a stop report with the session total and zeroes the total.
     * Example: play, pause after 30 s, stop 20 s later: resumed is true, so the segment restarts
     * at the stop and counts 0 s, and the total stays 30.
     */
    private fun reportStop(player: PlayerBinder<*>, analytics: EventFactory, audioRoot: String) {
        if (!stopped) {
            if (resumed) {
                // the segment before the pause was already counted, so restart it here
                segmentStartMillis = System.currentTimeMillis()
            }
            // For play, pause after 30 s, play again and stop 60 s later, the second play cleared
            // resumed and set a new start, so this segment is 60 s and the total reads 90.
            val listeningSeconds: Long = if (segmentStartMillis >= 0) {
                ((System.currentTimeMillis() - segmentStartMillis) / 1000)
                    .also {
                        totalListeningSeconds += it
                    }
            } else -1
            var event: Event? = null
            val service = currentService
            val serviceId = service?.id
            val serviceTitle = service?.title
            when (val source = currentSource) {
                is Service2.OfflineSource -> {
                    if (service !is DefaultService) {
                        event = analytics.newEvent(Event.EventName.PODCAST_STOP)
                        if (listeningSeconds >= 0) {
                            event.putPlaceHolder(
                                Event.PlaceHolderName.PODCAST_LISTENING_DURATION,
                                listeningSeconds.toString()
                            )
                        }
                        event.putPlaceHolder(
                            Event.PlaceHolderName.PODCAST_TOTAL_LISTENING_DURATION,
                            totalListeningSeconds.toString()
                        )
                        serviceId?.let {
                            event.putPlaceHolder(
                                Event.PlaceHolderName.NOW_PLAYING_PODCAST_ID,
                                it
                            )
                        }
                        serviceTitle?.let {
                            event.putPlaceHolder(
                                Event.PlaceHolderName.NOW_PLAYING_PODCAST_TITLE,
                                it
                            )
                        }
                        if (service != null) {
                            val position = player.positionMs
                            event.putPlaceHolder(
                                Event.PlaceHolderName.PODCAST_POSITION,
                                (position / 1000).toString()
                            )
                            val duration = service.duration
                            event.putPlaceHolder(
                                Event.PlaceHolderName.PODCAST_DURATION,
                                (duration?.let{ it / 1000 }).toString()
                            )
                        }
                    }
                }
                is Service2.Source -> {
                    event = analytics.newEvent(Event.EventName.STREAM_STOP)
                    if (listeningSeconds >= 0) {
                        event.putPlaceHolder(
                            Event.PlaceHolderName.STREAM_LISTENING_DURATION,
                            listeningSeconds.toString()
                        )
                    }
                    event.putPlaceHolder(
                        Event.PlaceHolderName.STREAM_TOTAL_LISTENING_DURATION,
                        totalListeningSeconds.toString()
                    )
                    serviceId?.let {
                        event.putPlaceHolder(
                            Event.PlaceHolderName.NOW_PLAYING_STATION_ID, it
                        )
                    }
                    serviceTitle?.let {
                        event.putPlaceHolder(
                            Event.PlaceHolderName.NOW_PLAYING_STATION_NAME, it
                        )
                    }
                }
            }
            if (event != null) {
                event.putPlaceHolder(Event.PlaceHolderName.AUDIO_ROOT, audioRoot)
                analytics.send(event)
            }
            // Zeroed after sending so the next play begins a fresh total; a repeated STOPPED skips
            // this whole block because stopped is already true.
            totalListeningSeconds = 0
        }
        stopped = true
        resumed = false
        playing = false
    }

    /**
     * Entry point for every AudioEvent from the player; only playback states, errors, five
     * pre-roll types and cast connect/disconnect reach a handler, the rest go to ignore().
     */
    fun playbackAnalyticsHandler(
        evt: AudioEvent,
        analytics: EventFactory,
        player: PlayerBinder<*>,
        audioRoot: String
    ) {

        when (evt.event) {
            AudioEvent.EventType.UNKNOWN -> ignore()
            AudioEvent.EventType.PLAYBACK -> handlePlaybackState(
                evt.playbackState, player, analytics, audioRoot
            )
            // The error text comes from the event's bundle, not from the player.
            AudioEvent.EventType.ERROR -> reportError(player, evt.data, analytics, audioRoot)
            AudioEvent.EventType.NEXT -> ignore()
            AudioEvent.EventType.PROGRESS -> ignore()
            AudioEvent.EventType.COMPLETE -> ignore()
            AudioEvent.EventType.PRE_ROLL_LOADING -> ignore()
            AudioEvent.EventType.PRE_ROLL_PLAYING -> ignore()
            AudioEvent.EventType.PRE_ROLL_PAUSED -> onPreRollPaused(player, analytics)
            AudioEvent.EventType.PRE_ROLL_STARTED -> reportPreRollStart(player, analytics)
            AudioEvent.EventType.PRE_ROLL_STOPPED -> onPreRollStopped(player, analytics)
            AudioEvent.EventType.PRE_ROLL_COMPLETE -> reportPreRollComplete(player, analytics)
            AudioEvent.EventType.PRE_ROLL_RESUMED -> ignore()
            AudioEvent.EventType.PRE_ROLL_NO_FILL -> reportPreRollNoFill(player, analytics)
            AudioEvent.EventType.PREVIOUS -> ignore()
            AudioEvent.EventType.METADATA -> ignore()
            AudioEvent.EventType.UNMUTE -> ignore()
            AudioEvent.EventType.MUTE -> ignore()
            AudioEvent.EventType.CHROMECAST_HIJACK -> ignore()
            AudioEvent.EventType.CAST_DEVICES_PRESENT -> ignore()
            AudioEvent.EventType.NO_CAST_DEVICES_PRESENT -> ignore()
            // Connect and disconnect are paired through castConnectionName, which the disconnect
            // handler clears.
            AudioEvent.EventType.CAST_DEVICE_CONNECTED -> startCastSession(player, analytics)
            AudioEvent.EventType.CAST_DEVICE_DISCONNECTED -> endCastSession(analytics)
            AudioEvent.EventType.NEW_AUDIO_SESSION_ID -> ignore()
            AudioEvent.EventType.AD_STARTED -> ignore()
            AudioEvent.EventType.AD_COMPLETE -> ignore()
            AudioEvent.EventType.TERMINAL_ERROR -> ignore()
            AudioEvent.EventType.WEARABLE_NOW_PLAYING_UPDATED -> ignore()
        }
    }
}
