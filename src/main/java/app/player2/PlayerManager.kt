/*
 * Keeps one playback session for the app: a service list with a current index, the selected
 * service and source, and the notification detail. Every playback call goes to the current route
 * of the config's router, which is read afresh each time. Playing a service first selects it,
 * telling listeners on the main thread and persisting the choice on IO. It then binds the player
 * service if none is held, and has the router make and start a bearer. Route events come back
 * through playerEventReceived and the route listener. PLAYBACK events also update the media
 * session, the watch and the notification. init must run first: without a context, playback only
 * selects.
 */
package app.player2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.content.SharedPreferences
import androidx.mediarouter.app.MediaRouteButton
import analytics.EventFactory
import app.analytics.player.PlaybackAnalytics
import app.log.LogUtils
import app.mediasession.MediaSessionHandler
import com.renvolia.framework.player.PlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.MediaNotificationController2
import playback2.PlaybackService
import playback3.AudioEvent
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.Player
import playback3.PlayerBinder
import playback3.PlayerController
import playback3.PlayerEventListener
import playback3.PlayerListener
import playback3.ProgressTracker
import playback3.SelectionListener
import playback3.SourceType
import playback3.Streamable
import java.lang.ref.WeakReference

/**
 * The app's one player: holds the list of services to play and the current service, source and
 * bearer, plays them through the route (local or cast) of its config's router, and passes the
 * route's events on to its listeners. The player service binds to it.
 */
object PlayerManager : PlayerBinder<PlayerConfig>(), PlayerEventListener {

    /**
     * Name of the private preferences file that init opens as settings.
     */
    private const val PREFS_NAME = "player_manager"

    var config2: PlayerConfig = PlayerConfig.DEFAULT
        private set

    override fun getConfig(): PlayerConfig = config2

    override fun setConfig(config: PlayerConfig) {
        config2 = config
    }

    /**
     * Held weakly and set by init to the application context when there is one; getContext is null
     * until init.
     */
    private var contextRef: WeakReference<Context>? = null

    var settings: SharedPreferences? = null
        private set

    /**
     * Set by onServiceBound and cleared on disconnect or release. While it holds a live service,
     * bindPlayerService does not bind again, and updateSession can update the notification.
     */
    private var playerService: WeakReference<PlaybackService>? = null

    /** Listeners told on the main thread whenever a service or source is selected. */
    val playlistListeners = mutableListOf<SelectionListener>()

    private val eventListeners = mutableListOf<PlayerEventListener>()

    /** Turns the player's playback, pre-roll, error and cast events into analytics events. */
    private val playbackAnalytics = PlaybackAnalytics()

    /**
     * router and route are read through config2 on each use, so a new config or a switched route
     * takes effect at once. A null route makes every playback getter below fall back to a default.
     */
    private val router get() = config2.playerProviderRouter

    private val route get() = router.currentRoute

    val controller: PlayerController
        get() = this

    fun getContext(): Context? = contextRef?.get()

    /** Keeps the application context, sets up the router and starts listening to its routes. */
    fun init(context: Context, config: PlayerConfig = config2) {
        LogUtils.logVerbose(this, "init")
        // The application context is kept so that no activity is held; the given context is the
        // fallback when it has none.
        val appContext = context.applicationContext ?: context
        contextRef = WeakReference(appContext)
        settings = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // config2 is stored before the router is touched, because router is read from config2.
        config2 = config
        router.initialize(appContext)
        router.addPlayerEventListener(this)
        router.addRouteListener(routeListener)
        config2.wearableController?.init()
    }

    /** The playback notification, posted by the player service once it is bound. */
    private val notification = MediaNotificationController2()

    /** Binding starts the player service, which hands itself back through onServiceBound. */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {}

        override fun onServiceDisconnected(name: ComponentName?) {
            playerService = null
        }
    }

    /** Sets up the media session and the notification on the player service. */
    fun onServiceBound(service: PlaybackService) {
        playerService = WeakReference(service)
        // The session and the notifier need the live service, so they can only be set up here and
        // not in init.
        MediaSessionHandler.initialize(service)
        MediaSessionHandler.setPlayer(this)
        notification.initNotifier(service, config2)
        // The detail told before the notification and the session existed (the station's now playing, at launch).
        notificationDetail = detail
    }

    private fun bindPlayerService(context: Context) {
        // Binds only when no live service is held, so repeated plays do not bind again.
        if (playerService?.get() == null) {
            context.bindService(Intent(context, PlayerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    // the service list

    var services: List<MediaService>? = null
        private set
    /**
     * -1 means no position in the list: hasPrevious is then false, and hasNext looks at index 0.
     */
    private var currentIndex = -1

    override fun getServiceList(): List<MediaService>? = services

    private var selectedService: MediaService? = null
    private var selectedSource: PlaybackSource? = null
    private var detail: NotificationDetail? = null

    override fun getCurrentService(): MediaService? = selectedService
    override fun getCurrentSource(): PlaybackSource? = selectedSource
    override fun getCurrentBearer(): Streamable = route?.bearer

    override fun getNotificationDetail(): NotificationDetail? = detail
    override fun setNotificationDetail(notificationDetail: NotificationDetail?) {
        detail = notificationDetail
        // A null detail is stored but pushes nothing, so the notification and session keep what
        // they showed.
        val shown = notificationDetail ?: return
        // The notification and the lock screen (media session) show it; a connected watch too.
        getContext()?.let {
            notification.updateLargeImage(it, shown.messageTitle, shown.messageText, shown.largeImage, shown.largeImageUrl,
                shown.largeImageErrorUrl, shown.largeImageErrorRes, config2.imageRequestFactory)
            MediaSessionHandler.setMediaSessionMetaData(it, config2.imageRequestFactory, shown)
        }
        config2.wearableController?.setNotificationDetail(shown)
    }

    /** Takes the list and the index to play from, without starting playback. */
    fun applyServiceList(list: List<MediaService?>?, startIndex: Int, service: MediaService? = null) {
        services = list?.filterNotNull()
        // A given service sets the index from its place in the list. startIndex applies only when
        // no service is given or the list is null.
        currentIndex = service?.let { services?.indexOf(it) } ?: startIndex
        val all = services ?: return
        // The watch hears the list only when the index lands on an entry; an index outside it,
        // such as -1, is skipped.
        all.getOrNull(currentIndex)?.let { config2.wearableController?.setPlaylistAndCurrent(all, currentIndex, it) }
    }

    override fun setServiceList(selectables: List<MediaService?>?, startIndex: Int) = setPlaylist(selectables, startIndex)

    /** Takes the list and plays the entry at startIndex; an index out of the list plays nothing. */
    override fun setPlaylist(mediaServiceList: List<MediaService?>?, startIndex: Int) {
        applyServiceList(mediaServiceList, startIndex)
        // getOrNull makes an out-of-range startIndex, for example 5 in a list of 3, select
        // nothing, while the list is still kept.
        services?.getOrNull(startIndex)?.let { selectService(it) }
    }

    /**
     * A source connects by becoming the player's current source (playback2.ConnectionController),
     * so a service and source given together start playing; nulls only clear the selection.
     */
    override fun setCurrentService(selectable: MediaService?, source: PlaybackSource?) {
        if (selectable != null && source != null) startPlaybackStatic(selectable, source)
        else selectCurrent(selectable, source)
    }

    /** Makes the service and source current and tells the listeners, without starting playback. */
    fun selectCurrent(selectable: MediaService?, source: PlaybackSource?) {
        // A new service shows its own title until what it plays now is told (setNotificationDetail).
        if (selectable != null && selectable != selectedService) notificationDetail = notification.buildDetail(selectable, playbackState)
        // The detail above is rebuilt before selectedService changes, because its check compares
        // with the previous service. Assigning first would make every change look like the same
        // service.
        selectedService = selectable
        selectedSource = source
        selectable?.let {
            // Listeners run in new coroutines on the main dispatcher, so they hear the change
            // after this call has dispatched, not inside it.
            CoroutineScope(Dispatchers.Main).launch(block = UpdateServiceListenersCoroutine(it))
        }
        source?.let {
            CoroutineScope(Dispatchers.Main).launch(block = UpdateSourceListenersCoroutine(it))
        }
        // Launched even for a null service, as after reset.
        CoroutineScope(Dispatchers.IO).launch(block = PersistLastServiceCoroutine(selectable))
    }

    override fun selectService(mediaService: MediaService?) {
        val service = mediaService ?: return
        // A service outside the list keeps the current index, since indexOf's -1 is filtered out.
        services?.indexOf(service)?.takeIf { it >= 0 }?.let { currentIndex = it }
        // The service's own source is used; if it has none, playService returns without playing.
        playService(service, service.getSourceForService())
    }

    override fun playService(mediaService: MediaService?, source: PlaybackSource?) {
        val service = mediaService ?: return
        // A missing source falls back to the service's own; with neither, nothing is selected or
        // played.
        val src = source ?: service.getSourceForService() ?: return
        startPlaybackStatic(service, src)
    }

    /** Makes the service current and starts its source on a route made for it. */
    fun startPlaybackStatic(service: MediaService, source: PlaybackSource) {
        // Selection comes first, so the listeners and the notification detail change even when no
        // context is held and the method returns before playing.
        selectCurrent(service, source)
        val context = getContext() ?: return
        bindPlayerService(context)
        // The router makes the bearer for its current route, local or cast, and starts it from
        // position 0.
        val bearer = router.createPlayer(context, service, source)
        router.startPlayer(bearer, source, service, 0L)
    }

    /** Plays one bearer (for example the next entry of a playlist) of the current service. */
    fun playWithBearerStatic(bearer: Streamable, source: PlaybackSource) {
        // The router starts a player only with a service, so nothing plays without a selected one.
        val service = selectedService ?: return
        router.startPlayer(bearer, source, service, 0L)
    }

    /**
     * With 3 services at index 1, the next is index 2 (1 + 1 < 3); at index 2 there is none. A
     * null list has neither a next nor a previous.
     */
    override fun hasNext(): Boolean = services?.let { currentIndex + 1 < it.size } ?: false

    override fun hasPrevious(): Boolean = services != null && currentIndex > 0

    override fun skipToNext() {
        if (hasNext()) services?.get(currentIndex + 1)?.let { selectService(it) }
    }

    override fun skipToPrevious() {
        if (hasPrevious()) services?.get(currentIndex - 1)?.let { selectService(it) }
    }

    fun skipNext() = skipToNext()

    fun skipPrevious() = skipToPrevious()

    // the current route

    override fun getPlaybackState(): AudioEvent.PlaybackState =
        route?.playbackState ?: AudioEvent.PlaybackState.STOPPED

    override fun getBufferProgress(): Int = route?.bufferProgress ?: 0
    override fun getDurationMs(): Long = route?.durationMs ?: -1
    override fun getStartTimeMs(): Long = route?.startTimeMs ?: -1
    override fun getPositionMs(): Long = route?.positionMs ?: -1
    override fun getPlaybackSpeed(): Float = route?.playbackSpeed ?: 1f

    override fun getProgress(): Int =
        if (durationMs > 0 && positionMs >= 0) (100 * positionMs / durationMs).toInt() else 0

    override fun getServiceDuration(service: MediaService?): Long =
        if (service != null && service == selectedService) durationMs else service?.getDuration() ?: -1

    /**
     * Ready only when a route exists and reports itself connected.
     */
    override fun isReady(): Boolean = route?.isConnected2() == true

    /** A stopped route holds no bearer (a stopped live station, a route left by a cast session): the service starts again. */
    override fun play() {
        if (route?.bearer != null) route?.play() else selectedService?.let { selectService(it) }
    }

    override fun pause() {
        route?.pause()
    }

    override fun stop() {
        route?.stop()
        router.stop()
    }

    /** Stops playback and forgets the service list. */
    fun stopAll() {
        stop()
        reset()
    }

    override fun seekTo(position: Long) {
        route?.seekTo(position)
    }

    /**
     * Clamped at 0: at 5000 ms with a 10000 ms interval, the seek goes to 0 rather than -5000.
     */
    fun rewind() = seekTo((positionMs - config2.seekBackwardIntervalMs).coerceAtLeast(0))

    fun fastForward() = seekTo(positionMs + config2.seekForwardIntervalMs)

    override fun setMute(isMute: Boolean) {
        route?.setMute(isMute)
    }

    override fun reset() {
        services = null
        currentIndex = -1
        // With a null service and source, no detail is rebuilt and no listener is told; only the
        // persist coroutine runs.
        selectCurrent(null, null)
    }

    override fun prepare() {
        // Does nothing before init has given a context.
        getContext()?.let { router.initialize(it) }
    }

    override fun refresh() {
        // Re-sends the current state as a PLAYBACK event, which through notifyListeners also
        // refreshes the session, the watch and the notification.
        notifyListeners(AudioEvent(this, AudioEvent.EventType.PLAYBACK, playbackState, selectedSource?.getSourceType() ?: SourceType.UNKNOWN))
    }

    fun refreshButtons() = refresh()

    fun refreshSession() = refresh()

    fun refreshRouter() {
        // Connects again only when the router reports a connected route, then refreshes.
        if (router.isRouteConnected()) router.connect()
        refresh()
    }

    fun refreshRoutes() = refreshRouter()

    fun attachMediaRouteButton(button: MediaRouteButton) = router.setMediaRouteButton(button)

    fun disconnect() = router.disconnect()

    /** Called when the player service is told to disconnect: stops and leaves the cast route. */
    fun stopAndDisconnect() {
        stop()
        disconnect()
    }

    fun release() {
        router.releaseRoute()
        notification.release()
        playerService = null
    }

    // listeners

    private val progressTracker: ProgressTracker = ProgressProvider(this)

    override fun getProgressProvider(): ProgressTracker = progressTracker

    override fun setProgressListener(listener: SelectionListener?) = addSelectionListener(listener)

    override fun removeProgressListener(serviceSelectionListener: SelectionListener?) =
        removeSelectionListener(serviceSelectionListener)

    fun addSelectionListener(listener: SelectionListener?) {
        // Null and duplicate listeners are ignored, so each listener is told once.
        if (listener != null && listener !in playlistListeners) playlistListeners.add(listener)
    }

    fun removeSelectionListener(listener: SelectionListener?) {
        playlistListeners.remove(listener)
    }

    override fun addPlayerEventListener(listener: PlayerEventListener?) {
        if (listener != null && listener !in eventListeners) eventListeners.add(listener)
    }

    override fun removePlayerEventListener(listener: PlayerEventListener?) {
        eventListeners.remove(listener)
    }

    /** A listener for the end of a track preview: it hears the player's events until it removes itself. */
    fun addPreviewCompleteListener(listener: PlayerEventListener) = addPlayerEventListener(listener)

    fun notifyListeners(event: AudioEvent) {
        // Iterates over a copy, so a listener, such as a preview-complete one, can remove itself
        // while it is being told.
        eventListeners.toList().forEach { it.playerEventReceived(event) }
        // Only PLAYBACK events change the session and the notification.
        if (event.event == AudioEvent.EventType.PLAYBACK) updateSession(event.playbackState)
    }

    /** The media session and the player service's notification follow the playback state. */
    private fun updateSession(state: AudioEvent.PlaybackState) {
        MediaSessionHandler.updatePlaybackState(state, positionMs, playbackSpeed, hasNext(), hasPrevious(), selectedSource)
        config2.wearableController?.updatePlaybackState(state, positionMs, playbackSpeed, hasNext(), hasPrevious(), selectedSource)
        // The notification needs the bound service; before binding, only the session and the watch
        // follow the state.
        val service = playerService?.get() ?: return
        notification.updatePlaybackState(service, state, config2.imageRequestFactory, selectedService, selectedSource,
            hasNext(), hasPrevious(), router.isRouteConnected(), "", durationMs)
    }

    /** Passes an event of the route on to the listeners on the main thread, and to analytics. */
    fun dispatchAudioEvent(event: AudioEvent) {
        CoroutineScope(Dispatchers.Main).launch(block = PlayerFireAudioEvent(event))
    }

    override fun playerEventReceived(event: AudioEvent) = dispatchAudioEvent(event)

    /**
     * The router tells its own events (cast devices found or gone) to its route listeners, and its
     * switches of route: it only makes the new player current, so when a cast session starts while
     * the old route plays (shouldMute), the current service is started again, which the router
     * now routes to the cast player, stopping the old one.
     */
    private val routeListener = object : PlayerListener {
        override fun onPlayerSelected(player: Player<*>) {}
        override fun onPlayerSwitched(newPlayer: Player<*>, oldPlayer: Player<*>, shouldMute: Boolean) {
            if (shouldMute) selectedService?.let { playService(it, selectedSource) }
        }
        override fun onPlayerRemoved(player: Player<*>) {}
        override fun playerEventReceived(event: AudioEvent) = dispatchAudioEvent(event)
    }

    /**
     * Hands a player event to the player's analytics. Nothing in the app names an audio root, so
     * AUDIO_ROOT is sent empty.
     */
    fun dispatchMediaEvent(event: AudioEvent, analytics: EventFactory) =
        playbackAnalytics.playbackAnalyticsHandler(event, analytics, this, "")
}
