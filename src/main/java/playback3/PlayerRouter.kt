package playback3

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton

/**
 * The media-route selection drives which Player is current. currentRoute is null whenever no route
 * player exists.
 */
interface PlayerRouter {
    /**
     * This value belongs to the router and may differ from Player.playbackSpeed on the current
     * route.
     */
    val playbackSpeed: Float
    /**
     * This is star-projected because routes can carry any Streamable bearer type.
     */
    val currentRoute: playback3.Player<*>?

    /**
     * Checks whether a route is currently selected
     * @return Whether a route is currently selected
     */
    fun hasRoute(): Boolean

    /**
     * Resets to a local playback when a route is selected
     */
    fun releaseRoute()

    /**
     * Connects a MediaRouter instance
     * usually the implementation should instantiate a MediaRouter
     * in the initialize method
     *
     * @param context context
     */
    fun initialize(context: Context)

    /**
     * Sets the [MediaRouteButton] used to select a route
     *
     * @param button The [MediaRouteButton] associated with this router
     */
    fun setMediaRouteButton(button: MediaRouteButton)

    /**
     * Creates the route [Player] for the given stream
     */
    fun createRoute(stream: playback3.Streamable): Player<*>?

    /**
     * Starts playback of the given stream on the current route
     */
    fun startPlayer(
        player: playback3.Streamable?,
        source: playback3.PlaybackSource,
        service: playback3.MediaService,
        seekTime: Long,
    )

    /**
     * Creates a player that can handle the given configuration
     *
     * @param context The app context
     * @param service The service to play
     * @param source Where the service is being played from
     * @return
     */
    fun createPlayer(
        context: Context,
        service: playback3.MediaService,
        source: playback3.PlaybackSource,
    ): playback3.Streamable?

    /**
     * The route name is used to identify the [Player] of this route
     * @return The route name
     */
    val routeName: String?
    val isAvailable: Boolean

    /**
     * @return The user friendly name of the connected device if one can be retrieved. Otherwise null
     */
    fun getDisplayName(context: Context): String?

    /**
     * @return Whether or not a route is currently connected. In the event of
     * a connection, the route should be created
     */
    fun isRouteConnected(): Boolean

    /**
     * Connects the currently selected remote route
     */
    fun connect()
    /**
     * This is the counterpart of connect for the currently selected route.
     */
    fun disconnect()

    /**
     * stop and pause act on the current route's player, as opposed to releaseRoute, which returns
     * playback to the local device.
     */
    fun stop()
    /**
     * For pause, Player.pause says it has no effect when playback is already paused.
     */
    fun pause()
    /**
     * The list may be null.
     */
    fun setPlugins(plugins: List<ConnectableBase<*, MediaRequest>>?)

    /**
     * Adds a player event listener, which will receive
     * player events from the implementing router's Player
     *
     * @param listener The listener to be set
     */
    fun addPlayerEventListener(listener: playback3.PlayerEventListener?)

    /**
     * Adds a [PlayerListener], which will be notified when players are
     * selected, switched or removed
     *
     * @param listener The listener to be set
     */
    fun addRouteListener(listener: playback3.PlayerListener?)
}
