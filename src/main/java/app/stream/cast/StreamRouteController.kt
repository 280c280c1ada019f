package app.stream.cast

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.log.LogUtils
import app.media2.selectVariant
import app.mediasession.MediaSessionHandler
import app.player2.PlayerManager
import app.player2.R
import app.player2.RouteVolumeProvider
import app.player2.StoppedPlayer
import app.wearable.api.AdServiceBinder
import app.wearable.api.ExtraParams
import app.wearable.api.ProvidersListener
import app.wearable.api.WearableProvider
import playback3.AbstractPlayer
import playback3.AdaptiveSource
import playback3.AudioEvent
import playback3.ConnectableBase
import playback3.Connection
import playback3.ErrorState
import playback3.MediaRequest
import playback3.MediaService
import playback3.MediaSource
import playback3.PlaybackSource
import playback3.Player
import playback3.PlayerEventListener
import playback3.PlayerListener
import playback3.PlayerRouter
import playback3.SourceType
import playback2.DefaultPlaybackHandler
import playback2.PlaybackListener
import remoteplayback.PlaybackSourceType

/** This class keeps track of the route availability and gives the end user the ability
 *  to change routes */
class StreamRouteController(ipStreamingPlayerProvider: AbstractPlayer<*, MediaRequest>? = null,
                            localStreamingPlayerProvider: AbstractPlayer<*, MediaSource>? = null,
                            ipStreamSelectBehaviour: PlaybackListener = DefaultPlaybackHandler(),
                            castStreamingPlayerProviders: List<ConnectableBase<*, MediaRequest>>? = null,
                            wearablePlayerProvider: AbstractPlayer<*, MediaRequest>? = null,
                            wearableManager: AdServiceBinder<*>? = null) : PlayerRouter, PlayerEventListener, ProvidersListener {

    /* Media Router issues */
    private var mediaRouter: MediaRouter? = null
    private var routeSelector: MediaRouteSelector? = null
    private var isCastAvailable = false
    private var mCastingSession: MediaRouter.RouteInfo? = null

    /**
     * Cast players; a player that is in this list means the current route is a cast route.
     */
    private var castStreamingPlayerProviders: List<ConnectableBase<*, MediaRequest>>? = castStreamingPlayerProviders
    private var streamingPlayerProvider: AbstractPlayer<*, MediaRequest>? = ipStreamingPlayerProvider
    private var mediaSourcePlayerProvider: AbstractPlayer<*, MediaSource>? = localStreamingPlayerProvider
    private var wearablePlayerProvider: AbstractPlayer<*, MediaRequest>? = wearablePlayerProvider

    private var playbackHandler: PlaybackListener = ipStreamSelectBehaviour
    private var wearableManager: AdServiceBinder<*>? = wearableManager

    /* When no route available and connection was lost*/

    private val noDevicePlayer = StoppedPlayer()

    /* Current route, starts with the stopped player */
    override var currentRoute: Player<*> = noDevicePlayer
        private set

    /* External listener for route changes */
    private val routeListeners: MutableList<PlayerListener> = ArrayList()

    /* External listener for internal events */
    private val streamListeners: MutableList<PlayerEventListener> = ArrayList()

    /**
     * Last known wearable availability, compared in onProvidersUpdated to detect a change.
     */
    private var isWeconnected = false

    private var targetWearable = PlaybackSourceType.REMOTE

    init {
        // Runs before setPlugins, which removes this listener from the old list before replacing
        // it, so no provider ever holds it twice.
        castStreamingPlayerProviders?.forEach { it.addPlayerEventListener(this) }
    }

    /** Update the current route
     *
     * @param newRoute the new route to take
     * @param oldRoute the current route
     * @param isStopCast the current route playback stopped
     *
     */
    private fun notifyRouteChange(newRoute: Player<*>,
                                  oldRoute: Player<*>,
                                  isStopCast: Boolean) {

        LogUtils.logInfo(this,
                "notifyRouteChange newRoute:$newRoute oldRoute:$oldRoute")

        /* Inform the controller in case it care about it */
        for (listener in routeListeners)
            listener.onPlayerSwitched(newRoute, oldRoute,isStopCast)
    }

    private fun notifyRouteStopped(route: Player<*>) {
        for (listener in routeListeners)
            listener.onPlayerRemoved(route)
    }

    private fun notifyRoutePaused(route: Player<*>) {
        for (listener in routeListeners)
            listener.onPlayerSelected(route)
    }

    /**
     * Start this route with a given stream
     *
     * @param bearer the stream source params
     */
    override fun startPlayer(bearer: ErrorState?,
                             source: PlaybackSource,
                             service: MediaService,
                             startPosition: Long) {

        /* Ensure we have a stream player for this route */
        val player = createRoute(bearer)

        /* Listen to events of the new player */
        player.addPlayerEventListener(this)

        /* Stop previous player */
        if (currentRoute != player) currentRoute.stop()

        // IP sources are marked not offline and not available before playback starts.
        if (source.getSourceType() == SourceType.IP) {
            source.setPreferOffline(false)
            source.setAvailable(false)
        }

        /* Start the switched player with the new stream */
        currentRoute = player

        // The bearer type must match the player, so a wrong pairing starts nothing, yet
        // currentRoute is still set to the player.
        if (player == wearablePlayerProvider &&
                bearer is MediaRequest) {
            wearablePlayerProvider?.startPlayback(bearer, source, service, startPosition)
        } else if (player == streamingPlayerProvider &&
                bearer is MediaRequest) {
            streamingPlayerProvider?.startPlayback(bearer, source, service, startPosition)
        } else if (player == mediaSourcePlayerProvider &&
                bearer is MediaSource) {
            mediaSourcePlayerProvider?.startPlayback(bearer, source, service, startPosition)
        } else if (castStreamingPlayerProviders?.contains(player) == true &&
                bearer is MediaRequest) {

            // The player is known to be in the list here, so the fallback index 0 is never used.
            val index = castStreamingPlayerProviders?.indexOf(player) ?: 0

            castStreamingPlayerProviders?.get(index)?.startPlayback(bearer, source, service, startPosition)
        }
    }

    /* Indicate whether this route is allowed to be switched to */
    override val isAvailable: Boolean
        get() = isCastAvailable

    /**
     * Returns null for any source that is not an AdaptiveSource.
     */
    override fun createPlayer(context: Context,
                              service: MediaService,
                              source: PlaybackSource): ErrorState? {

        var stream: ErrorState? = null

        if (source is AdaptiveSource) {

            // While casting, a downloaded copy is never used because the cast device must fetch
            // the stream itself.
            stream = if (isCastConnected()) {

                source.selectVariant(playbackHandler.isOnline(context, service, source, PlayerManager))

            } else {

                /* Download player */
                val playbackItem = source.getCurrentMediaSource()

                // A downloaded item is used only when it is live; otherwise a variant is picked by
                // the online check.
                if (playbackItem != null && playbackItem.isLive())
                    playbackItem
                else
                    source.selectVariant(playbackHandler.isOnline(context, service, source, PlayerManager))

            }

        }

        return stream
    }

    /** Switches to the connected cast player, if there is one */
    override fun connect() {
        val castPlayer = getCastStreamingPlayer() ?: return
        castPlayer.addPlayerEventListener(this)
        notifyRouteChange(castPlayer, currentRoute, false)
        currentRoute = castPlayer
        updatePlaybackService()
    }

    override fun disconnect() {
        castStreamingPlayerProviders?.forEach { it.disconnect() }
    }

    override fun releaseRoute() {
        if (isRouteConnected()) {
            castStreamingPlayerProviders?.forEach { it.disconnect() }
        }
    }

    /** Get the playback speed of the current route */
    override val playbackSpeed: Float
        get() {
            return currentRoute.getPlaybackSpeed()
        }

    /* Return the player that should play the given stream */
    override fun createRoute(stream: ErrorState?): Player<*>  {
        // A bearer that is neither MediaRequest nor MediaSource, including null, maps to the
        // stopped player.
        return when(stream){
            is MediaRequest->{
                routeForIp(stream)

            }is MediaSource->
                routeForLocal(stream)
            else -> noDevicePlayer
        }
    }

    /**
     * Does this route have a connection
     *
     * @return true if it has a connection
     */
    override fun hasRoute(): Boolean {

        // The cast check comes first because only cast players can be cast to Connection here.
        return if(isRouteConnected()){
            (currentRoute as Connection).isConnected()
        }else false
    }

    /**
     * Add a route listener for returning audio events
     *
     * @param callback a route listener for returning audio events
     */
    override fun addPlayerEventListener(callback: PlayerEventListener?) {

        /* Ensure we are not already listening */
        if (callback == null || streamListeners.contains(callback)) return

        /* Add as a listener */
        streamListeners.add(callback)
    }

    /**
     * Listeners are moved from the old providers to the new ones so events never arrive from a
     * removed plugin.
     */
    override fun setPlugins(providers: List<ConnectableBase<*, MediaRequest>>?) {
        castStreamingPlayerProviders?.let { listeners ->
            listeners.forEach { it.removePlayerEventListener(this) }
        }

        castStreamingPlayerProviders = providers

        castStreamingPlayerProviders?.let { listeners ->
            listeners.forEach { it.addPlayerEventListener(this) }
        }

        // Rebuilds the selector from the new plugins' route ids before the media session is
        // updated.
        updateRouteSelector()

        updatePlaybackService()
    }

    /** Configure the route button */
    override fun setMediaRouteButton(mediaRouterButton: MediaRouteButton) {

        // Does nothing until initialize has built a selector.
        val selector = routeSelector ?: return

        LogUtils.logVerbose(this,"addMediaRouterButton")

        castStreamingPlayerProviders?.forEach { it.showRouteDialog(mediaRouterButton)
        }

        mediaRouterButton.setRouteSelector(selector)

        startCastDiscovery()
    }

    private fun updateRouteSelector() {

        // Checked against the previous selector, since the new one is built below.
        val result  = mediaRouter?.let { hasAvailableRoute(it) } ?: false

        isCastAvailable = result

        val builder = MediaRouteSelector.Builder()

        // Each route name of every plugin becomes a control category, so discovery matches any
        // plugin's devices.
        for (routeId in getPluginRouteIds()) {
            builder.addControlCategory(routeId)
        }

        /* Ensure the selector is updated */
        routeSelector = builder.build().apply { updateSelector(this) }

        /* Start discovery with the new selector */
        startCastDiscovery()
    }

    /* Checks whether the router has a route matching the current selector */
    private fun hasAvailableRoute(router: MediaRouter): Boolean {
        // The 3 is a flags value passed to MediaRouter.isRouteAvailable as is.
        return routeSelector?.let { router.isRouteAvailable(it, 3) } ?: false
    }

    /**
     * Is there an active route that has connected and is now ready for streaming
     * the current active route.
     *
     * @return true if stream has connected and is now ready for streaming
     */
    override fun isRouteConnected(): Boolean {

        return castStreamingPlayerProviders?.contains(currentRoute) ?:  false
    }

    /**
     * Start discovering media routes that match the route selector.
     */
    fun startCastDiscovery() {

        LogUtils.logInfo(this,"startCastDiscovery")

        val selector = routeSelector ?: return

        // Active scan finds devices faster but uses more power; the router must be set by
        // initialize first.
        mediaRouter?.addCallback(selector,
                routerCallback,
                MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
    }

    /**
     * return the connected route name
     * or an empty string if not connected
     *
     * @return the route name
     */
    override val routeName: String
        get() = (if (isRouteConnected()) getSelectedRoute()?.name else null) ?: ""

     /** return the connected route name
     *
     * @return the route name
     */
    override fun getDisplayName(context: Context): String {

        // Returned when the current route is the stopped or wearable player.
        val result = ""

        if(isRouteConnected()) {

            val deviceRoute = getSelectedRoute()

            deviceRoute?.let{

                return context.getString(R.string.casting_to) +

                        " " + deviceRoute.name
            }
        }

        if(currentRoute == streamingPlayerProvider) {

            return context.getString(R.string.internet_stream)
        }

        if(currentRoute == mediaSourcePlayerProvider) {

            return context.getString(R.string.local_file)
        }

        return result
    }

    private fun getSelectedRoute(): MediaRouter.RouteInfo? {
        return mCastingSession
    }

    override fun pause() {

        currentRoute.pause()

        notifyRoutePaused(currentRoute)
    }

    override fun playerEventReceived(evt: AudioEvent) {

        when (evt.event) {
            // Connection changes are handled here and not forwarded to stream listeners.
            AudioEvent.EventType.CAST_DEVICE_CONNECTED,
            AudioEvent.EventType.CAST_DEVICE_DISCONNECTED -> onPlayerConnectionChanged(evt)

            else -> {

                streamListeners.forEach { call ->
                    call.playerEventReceived(evt) }
            }

        }
    }

    override fun addRouteListener(callback: PlayerListener?) {

        /* Ensure we are not already listening */
        if (callback == null || routeListeners.contains(callback)) return

        routeListeners.add(callback)
    }

    /**
     * Get the id's of all loaded plugins
     */
    fun getPluginRouteIds(): List<String> {

        val ids: MutableList<String> = ArrayList()

        castStreamingPlayerProviders?.let {

            for (connectionBase: ConnectableBase<*, MediaRequest> in it) {
                ids.addAll(connectionBase.getRouteNames().orEmpty())
            }

        }

        return ids
    }

    /* Passes the route selector to all cast players */
    private fun updateSelector(selector: MediaRouteSelector) {

        castStreamingPlayerProviders?.let {
            for (connectionBase: ConnectableBase<*, MediaRequest> in it) {
                connectionBase.setMediaRouter(selector)
            }
        }
    }

    /**
     * Updates the media session for the current route: a route volume provider while casting
     */
    private fun updatePlaybackService() {

        // Casting gets a volume provider for the selected route; otherwise the repeat mode group
        // is set.
        if (isCastConnected()) {
            /* Set a casting volume provider for the selected route */
            getSelectedRoute()?.let {

                MediaSessionHandler.setVolumeProvider(RouteVolumeProvider(it))
            }
        } else
            MediaSessionHandler.setRepeatModeGroup()
    }

    /**
     * Whether the wearable manager is bound.
     */
    private val isWearableConnected: Boolean
        get() = wearableManager?.isBound() ?: false

    private val isWearableAvailable : Boolean
        get() = wearableManager?.isConnected() ?: false

    /**
     * Is there an active cast stream available for the given network
     *
     * @return true if there is one
     */
    private fun isCastConnected(): Boolean {
        // True when any cast plugin reports a connection, not only the current route.
        return getCastStreamingPlayer() != null
    }

    private fun onPlayerConnectionChanged(
            event: AudioEvent) {

        // The route is chosen again for the same bearer, so a connected cast device takes over or
        // gives back playback.
        val newRoute = createRoute(currentRoute.getBearer())

        val newState = currentRoute.getPlaybackState()

        val isTargetPlaying = (newState ==  AudioEvent.PlaybackState.PLAYING
                || newState ==  AudioEvent.PlaybackState.BUFFERING)

        // Only a connect while playing or buffering counts as a started session.
        val isSessionStarted = isTargetPlaying && event.event == AudioEvent.EventType.CAST_DEVICE_CONNECTED

        notifyRouteChange(newRoute, currentRoute, isSessionStarted)

        currentRoute = newRoute

        updatePlaybackService()
    }


    /** Switches between the wearable and the IP player when the wearable state changes */
    override fun onProvidersUpdated(nodes: Map<WearableProvider<*>, List<ExtraParams>>) {

        if(isWearableConnected){
            // Switches when the wearable drops, or when it first appears and remote playback is
            // the target.
            if((isWeconnected && !isWearableAvailable) || (!isWeconnected && isWearableAvailable && targetWearable == PlaybackSourceType.REMOTE)){
                // Not connected before means it just appeared, so the wearable is used; otherwise
                // playback falls back to the IP player.
                val route: Player<*> = (if(!isWeconnected) wearablePlayerProvider else streamingPlayerProvider) ?: noDevicePlayer
                route.addPlayerEventListener(this)
                notifyRouteChange(route, currentRoute, false)
                currentRoute = route
                updatePlaybackService()
            }
            // Updated only while bound, so changes during an unbound period are seen on the next
            // bound update.
            isWeconnected = isWearableAvailable
        }
    }

    override fun initialize(context: Context) {

        mediaRouter = MediaRouter.getInstance(context)

        updateRouteSelector()

        // Starts on the wearable when it is already bound and connected at start-up.
        if (isWearableConnected && isWearableAvailable) {
            isWeconnected = true
            currentRoute = wearablePlayerProvider ?: noDevicePlayer
        }
    }

    override fun stop() {

        // A cast route is paused rather than stopped.
        if(isRouteConnected())
            pause()
        else {

            currentRoute.stop()

            notifyRouteStopped(currentRoute)
        }
    }

    fun release() {

        // Listeners are cleared first so releasing players notifies no one.
        routeListeners.clear()

        streamingPlayerProvider?.release()

        castStreamingPlayerProviders?.forEach { it.release() }

        mediaSourcePlayerProvider?.release()
        noDevicePlayer.release()

        wearableManager?.removeListener(this)

        mediaRouter?.removeCallback(routerCallback)
    }

    /**
     * Get the current active cast player
     * @return the current active cast player else null
     */
    private fun getCastStreamingPlayer(): ConnectableBase<*, MediaRequest>? {

        castStreamingPlayerProviders?.let {
            for (route in it) {
                // The first connected plugin wins when several are connected.
                if (route.isConnected()) {
                    return route
                }
            }
        }

        return null
    }

    /**
     * Get the route for an IP stream
     * @param stream the media request to use
     * @return the player, or the stopped player if none is available
     */
    private fun routeForIp(stream: MediaRequest):  Player<*>{

        // Order of choice: connected cast, then an available remote wearable, then the IP player.
        return  if(isCastConnected()) getCastStreamingPlayer() ?: noDevicePlayer
                else if(isWearableConnected
                        && isWearableAvailable
                        && targetWearable == PlaybackSourceType.REMOTE) wearablePlayerProvider ?: noDevicePlayer
                else streamingPlayerProvider ?: noDevicePlayer
    }

    /**
     * Get the route for a media source
     * @param stream the media source to use
     * @return the player, or the stopped player if none is available
     */
    private fun routeForLocal(stream: MediaSource):  Player<*>{

        // Local files are never cast; while casting they get the stopped player.
        return if(!isCastConnected()) (mediaSourcePlayerProvider ?: noDevicePlayer) else noDevicePlayer
    }

    /**
     * Media router callback that tracks route availability and the selected route
     */
    private val routerCallback: MediaRouter.Callback = object : MediaRouter.Callback() {

        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteAdded(router, route)

            LogUtils.logVerbose(this,"onRouteAdded :- " + route.name)

            // Adding the default route does not change cast availability.
            if (router.defaultRoute != route)
                this@StreamRouteController.onRouteChanged(router)
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteChanged(router, route)

            LogUtils.logVerbose(this,"onRouteChanged :- " + route.name)

            this@StreamRouteController.onRouteChanged(router)
        }

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, unselectReason: Int) {
            super.onRouteSelected(router, route, unselectReason)


            LogUtils.logVerbose(this,"onRouteSelected :- " + router.selectedRoute.name)

            // Runs before mCastingSession is set, so route listeners notified here still see the
            // previous device.
            this@StreamRouteController.onRouteChanged(router)

            /* get the actual device selected */
            val device = router.selectedRoute

            /* Update device selected */
            mCastingSession = device
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, unselectReason: Int) {
            super.onRouteUnselected(router, route, unselectReason)

            LogUtils.logVerbose(this,"onRouteUnSelected :- " + route?.name)

            /* Clear selected device */
            mCastingSession = null
        }
    }

    /**
     * Runs after routerCallback is initialised, since init blocks and properties run in
     * declaration order.
     */
    init {
        wearableManager?.addListener(this)
    }

    private fun onRouteChanged(router: MediaRouter) {
        val available = hasAvailableRoute(router)

        // Availability is reported every time, even when it has not changed.
        if (available != isCastAvailable)
            isCastAvailable = available

        if (isCastAvailable) {
            LogUtils.logVerbose(this,"Notify route available")
            emitEvent( AudioEvent.EventType.CAST_DEVICES_PRESENT)
        } else {
            LogUtils.logVerbose(this,"Notify route not available")
            emitEvent( AudioEvent.EventType.NO_CAST_DEVICES_PRESENT)
        }
    }

    private fun emitEvent(type: AudioEvent.EventType,
                          state: AudioEvent.PlaybackState = AudioEvent.PlaybackState.UNKNOWN,
                          extra: Bundle? = null) {

        val event = AudioEvent(
                this,
                type,
                state,
                SourceType.IP,
                extra
        )


        // Events go to route listeners, not to the stream listeners added through
        // addPlayerEventListener.
        for(connectionListener in this.routeListeners){

            connectionListener.playerEventReceived(event)
        }
    }
}
