/*
 * Routes one app-wide playback surface to whichever PlaybackConfig was last installed with
 * setConfig: player calls go to its PlayerBinder, session calls go to its MediaSessionCallback,
 * and connection callbacks go to ConnectionMonitor. Every delegating call is null-safe. Until a
 * config with real parts is set, calls do nothing and getters return fixed fallbacks such as -1,
 * 0, false, 1.0f or STOPPED. The object also observes activity lifecycle through the config's
 * ActivityHost, so on each resume it can show or finish the lock screen activity depending on
 * whether the phone is driving a car display. init must run before anything that reads context.
 */
package automedia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.DrawableRes
import analytics.Event
import androidauto.ConnectionMonitor
import androidauto.isAutomotive
import androidauto.isConnectedToAutomotive
import com.renvolia.framework.androidauto.view.activity.androidautolockscreen.AndroidAutoLockScreenActivity
import java.lang.ref.WeakReference
import app.lifecycle4.FragmentLifecycleListener
import logging.AppLogger
import playback3.AudioEvent
import playback3.CustomActionProvider
import playback3.ErrorState
import playback3.MediaService
import playback3.PlaybackSource
import playback3.NoOpProgressTracker
import playback3.NotificationDetail
import playback3.PlayerEventListener
import playback3.ProgressTracker
import playback3.SelectionListener
import app.player3.BasePlaybackService
import app.player3.ConnectionListener
import app.player3.PlaybackStatus

/**
 * The AutoMediaManager manages the configured player for the app, it handles playback and the lockscreen across devices including vehicles with Android Auto.
 */

object AutoMediaManager : BasePlaybackService<PlaybackConfig>(), FragmentLifecycleListener {

    /**
     * Set only by init. Reading it earlier throws UninitializedPropertyAccessException, which
     * affects bindContext, buildImageUri, showLockScreenIfNeeded and onActivityResumed.
     */
    lateinit var context: WeakReference<Context>
    /**
     * The JvmName overrides keep the property's generated accessors from clashing on the JVM with
     * the explicit getBrowseMode and setBrowseMode functions below; the same applies to
     * metadataCache and stateHolder.
     */
    @get:JvmName("browseModeIndex") @set:JvmName("browseModeIndex")
    var browseMode: Int = 0
    /**
     * Starts as the all-null DEFAULT, so every delegating call falls back until setConfig runs.
     */
    private var config=PlaybackConfig.DEFAULT
    @get:JvmName("metadataCacheMap") @set:JvmName("metadataCacheMap")
    var metadataCache: HashMap<String, MediaMetadataCompat>? = null

    @get:JvmName("stateHolderData")
    var stateHolder: QueueHelper.QueueData = QueueHelper.QueueData()
        private set
    private val notifier: ConnectionMonitor = ConnectionMonitor

    /**
     * Held weakly, so this long-lived singleton does not by itself keep the UI listener reachable.
     */
    private var uiListenerRef: WeakReference<PlaybackStatus?> = WeakReference(null)

    fun init(context: Context) {
        AppLogger.debug("init")
        this.context = WeakReference(context)
    }

    /**
     * Finishes the top activity only when it is an AndroidAutoLockScreenActivity instance, and
     * only when the config enables locking.
     */
    private fun hideLockScreen() {
        if (config.isLockAppWhenRunning()) {
            val activity = config.getLifecycleManager()?.getActivity()
            if (activity is AndroidAutoLockScreenActivity) {
                activity.finish()
            }
        }
    }

    /**
     * The instanceof check stops a second lock screen from being stacked on top of one that is
     * already showing. The intent uses the config's lockscreen class.
     */
    private fun showLockScreen() {
        if (config.isLockAppWhenRunning()) {
            val activity = config.getLifecycleManager()?.getActivity()
            if (activity != null && activity !is AndroidAutoLockScreenActivity) activity.startActivity(Intent(activity,config.getLockscreenActivityClass()))
        }
    }

    override fun bindContext() {
        notifier.startMonitoringConnection(context)
    }

    /**
     * Returns null if the context has been collected or no image factory is configured; otherwise
     * the factory builds a width by height request for the URL, 144 by 144 by default.
     */
    fun buildImageUri(imageUrl: String, width: Int = 144, height: Int = 144, @DrawableRes errorRes: Int? = null): Uri? {
     return   context.get()?.let{ctx->
            config.getImageRequestFactory()?.newInstance()?.height(height)?.width(width)?.toUri(ctx, imageUrl)
        }
    }

    override fun releaseSession() {
        config.getMediaSessionHandler()?.release()
    }

    override fun unbindContext() {
        notifier.stopMonitoring()
    }

    fun getMediaSessionToken(): MediaSessionCompat.Token? {
        return config.getMediaSessionHandler()?.getSessionToken()
    }

    fun getStateHolder(): QueueHelper.QueueData {
        return stateHolder
    }

    override fun getPendingMediaId(): String? {
        return config.getMediaSessionHandler()?.getPendingMediaId()
    }

    /**
     * Because the check is == false, a collected context yields null and no lock screen is shown;
     * only a live context that is not itself automotive triggers it.
     */
    override fun showLockScreenIfNeeded() {
        config.getLifecycleManager()?.let { h ->
            if (h.isVisibleToUser()) {
                if (context.get()?.isAutomotive() == false) showLockScreen()
            }
        }
    }

    override fun hideLockScreenIfNeeded() {
        config.getLifecycleManager()?.let{h->
            if(h.isVisibleToUser()) hideLockScreen()
        }
    }

    override fun navigateDirectory(pageName: String) {
        // The event is sent only when an analytics factory exists and newEvent returns non-null;
        // the page name fills the directory-name placeholder first.
        config.getAnalytics()?.newEvent(Event.EventName.CAR_DIRECTORY_NAVIGATION)?.run{
            placeHolders[Event.PlaceHolderName.CAR_DIRECTORY_NAME] = pageName
            config.getAnalytics()?.send(this)
        }
    }

    override fun addCallback(callback: ConnectionListener) {
        notifier.addCallback(callback)
    }

    override fun removeCallback(callback: ConnectionListener) {
        notifier.removeCallback(callback)
    }

    override fun clearMediaSessionCallback() {
        config.getMediaSessionHandler()?.setCallback(null)
    }

    /**
     * The listener is removed from the old host before the swap and the observer is added on the
     * new one afterwards; reversing this would leave this object registered on a host it no longer
     * uses.
     */
    override fun setConfig(config: PlaybackConfig) {
        this.config.getLifecycleManager()?.removeListener(this)
        this.config=config
        config.getLifecycleManager()?.addObserver(this)
    }

    fun setBrowseMode(mode: Int) {
       browseMode=mode
    }

    fun setMetadataCache(cache: HashMap<String, MediaMetadataCompat>?) {
        metadataCache = cache
    }

    /**
     * Cases: a phone connected to a car shows the lock screen and returns early. Anything else
     * hides it, including running on the car itself, no car connection, or a collected context
     * where both checks yield null rather than true or false.
     */
    override fun onActivityResumed(activity: Activity) {
        // Lock the phone UI while connected to a car, unless running on the car itself
        if (context.get()?.isConnectedToAutomotive() == true) {
            if (context.get()?.isAutomotive() == false) {
                showLockScreen()
                return
            }
        }
        hideLockScreen()
    }

    override fun setMediaSessionCallback(mediaSessionCallback: MediaSessionCompat.Callback) {
        config.getMediaSessionHandler()?.setCallback(mediaSessionCallback)
    }

    override fun setCustomActionProvider(customActionProvider: CustomActionProvider) {
        config.getMediaSessionHandler()?.setCustomActionProvider(customActionProvider)
    }

    override fun setQueue(currentQueue: List<MediaSessionCompat.QueueItem>?) {
        config.getMediaSessionHandler()?.setQueue(currentQueue)
    }

    override fun setQueueTitle(title: String?) {
        config.getMediaSessionHandler()?.setQueueTitle(title)
    }

    override fun setUiListener(uiListener: PlaybackStatus?) {
        this.uiListenerRef = WeakReference(uiListener)
    }

    /**
     * -1 signals that no player is configured; getStartTimeMs, getDurationMs and getPositionMs use
     * the same sentinel.
     */
    override fun getServiceDuration(service: MediaService): Long {
        return config.getPlayer()?.getServiceDuration(service) ?: -1
    }

    override fun setNotificationDetail(detail: NotificationDetail?) {
        config.getPlayer()?.setNotificationDetail(detail)
    }

    override fun setServiceList(services: List<MediaService>, index: Int) {
        config.getPlayer()?.setServiceList(services,index)
    }

    override fun getProgress(): Int {
       return config.getPlayer()?.getProgress() ?: 0
    }

    override fun getProgressProvider(): ProgressTracker? {
        // With no player, callers get a fresh NoOpProgressTracker instead of null, despite the
        // nullable return type.
        return config.getPlayer()?.getProgressProvider() ?: NoOpProgressTracker()
    }

    override fun prepare() {
        config.getPlayer()?.prepare()
    }

    override fun getPlaybackState(): AudioEvent.PlaybackState? {
        // With no player the state reads STOPPED rather than null.
        return  config.getPlayer()?.getPlaybackState() ?: AudioEvent.PlaybackState.STOPPED
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        config.getPlayer()?.addPlayerEventListener(listener)
    }

    override fun getBufferProgress(): Int {
      return config.getPlayer()?.getBufferProgress() ?: 0
    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {
        config.getPlayer()?.removePlayerEventListener(listener)
    }

    override fun setMute(isMute: Boolean) {
        config.getPlayer()?.setMute(isMute)
    }

    override fun isReady(): Boolean {
       return config.getPlayer()?.isReady() ?: false
    }

    override fun getNotificationDetail(): NotificationDetail? {
        return config.getPlayer()?.getNotificationDetail()
    }

    override fun getStartTimeMs(): Long {
        return config.getPlayer()?.getStartTimeMs() ?: -1
    }

    override fun getCurrentService(): MediaService? {
        return config.getPlayer()?.getCurrentService()
    }

    override fun setProgressListener(listener: SelectionListener) {
        config.getPlayer()?.setProgressListener(listener)
    }

    override fun skipToPrevious() {
        config.getPlayer()?.skipToPrevious()
    }

    override fun playService(service: MediaService, source: PlaybackSource) {
        config.getPlayer()?.playService(service,source)
    }

    override fun skipToNext() {
        config.getPlayer()?.skipToNext()
    }

    override fun getCurrentSource(): PlaybackSource? {
        return config.getPlayer()?.getCurrentSource()
    }

    /**
     * Arguments are reordered for the session handler, with currentSource moved to the end; the
     * playback state is pushed to the media session, not to the player.
     */
    override fun setMediaSessionPlaybackState(playbackState: AudioEvent.PlaybackState, currentSource: PlaybackSource, positionMs: Long, playbackSpeed: Float, forceSeek: Boolean, forcePlay: Boolean) {
        config.getMediaSessionHandler()?.updatePlaybackState(playbackState, positionMs, playbackSpeed, forceSeek, forcePlay, currentSource)
    }

    override fun reset() {
        config.getPlayer()?.reset()
    }

    override fun play() {
        config.getPlayer()?.play()
    }

    override fun removeProgressListener(listener: SelectionListener) {
        config.getPlayer()?.removeProgressListener(listener)
    }

    override fun seekTo(ms: Long) {
        config.getPlayer()?.seekTo(ms)
    }

    /** Seeks back by the player's rewind interval, not before the start. */
    fun rewind() {
        // Clamped at zero: at 4000 ms with a 10000 ms interval, this seeks to 0 rather than to
        // -6000.
        config.getPlayer()?.let { it.seekTo((it.positionMs - it.getConfig().seekBackwardIntervalMs).coerceAtLeast(0)) }
    }

    /** Seeks forward by the player's fast-forward interval. */
    fun fastForward() {
        // No clamp is applied here: at 30000 ms with a 15000 ms interval, this passes 45000 to
        // seekTo, and any limit is left to the player.
        config.getPlayer()?.let { it.seekTo(it.positionMs + it.getConfig().seekForwardIntervalMs) }
    }

    override fun selectService(service: MediaService) {
        config.getPlayer()?.selectService(service)
    }

    override fun stop() {
        config.getPlayer()?.stop()
    }


    override fun setPlaylist(services: List<MediaService>, index: Int) {
        config.getPlayer()?.setPlaylist(services, index)
    }

    override fun refresh() {
        config.getPlayer()?.refresh()
    }

    override fun pause() {
        config.getPlayer()?.pause()
    }

    override fun getServiceList(): List<MediaService>? {
        return config.getPlayer()?.getServiceList()
    }

    override fun setCurrentService(service: MediaService, source: PlaybackSource) {
        config.getPlayer()?.setCurrentService(service,source)
    }

    override fun getDurationMs(): Long {
        return config.getPlayer()?.getDurationMs() ?: -1
    }

    override fun getCurrentBearer(): ErrorState? {
        return config.getPlayer()?.getCurrentBearer()
    }

    override fun getPositionMs(): Long {
        return config.getPlayer()?.getPositionMs() ?: -1
    }

    override fun getPlaybackSpeed(): Float {
      return config.getPlayer()?.getPlaybackSpeed() ?: 1.0f
    }

    override fun hasNext(): Boolean {
        return config.getPlayer()?.hasNext() ?: false
    }

    override fun hasPrevious(): Boolean {
        return config.getPlayer()?.hasPrevious() ?: false
    }

    fun getBrowseMode(): Int{
        return browseMode
    }
    fun getMetadataCache(): HashMap<String, MediaMetadataCompat>?{
        return metadataCache
    }
    override fun getCustomActionProvider(): CustomActionProvider?{
        return this.config.getMediaSessionHandler()?.getCustomActionProvider()
    }

}
