/*
 * Runs a media browser service for car clients. onGetRoot admits a client only if an automotive
 * connection exists or the caller is approved, picks a car or suggestion root, registers the
 * connection listener and starts the app cold or warm. onLoadChildren answers at once when the
 * subclass has cached children; otherwise it detaches the result and parks it with its parent id
 * until onAppInitialised or sendChildrenResult delivers it. Session callbacks installed on connect
 * route play, skip and custom actions to the shared playback manager. That manager's state holder
 * keeps the queue, and its browseMode field serves as the current queue index.
 */
package automedia

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import androidauto.ConnectionMonitor
import androidauto.isConnectedToAutomotive
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import app.log.logDebug
import app.log.logInfo
import app.log.logVerbose
import logging.AppLogger
import app.player3.ConnectionListener
import app.player3.PlaybackStatus
import app.speech.SpeechSynthesizer
import automedia.AutoMediaManager as AutoPlaybackManager
import automedia.QueueHelper as QueueUtils
import java.util.Locale

/**
 * Subclasses must call notifyAppReady when initialiseApp has finished; until then a parked
 * children request waits unless sendChildrenResult answers it.
 */
abstract class AutoMediaService :
    MediaBrowserServiceCompat(),
    PlaybackStatus {

    /**
     * Set from the root id in onGetRoot; onUnbind re-arms connection monitoring only when the mode
     * was CAR, then resets it to UNSET.
     */
    enum class RootMode {
        UNSET,
        SUGGESTION,
        CAR
    }

    /**
     * COLD is used when the app has not finished start-up, so initialiseApp runs; WARM is used
     * when it has, and then only a first run stops playback and re-initialises.
     */
    enum class StartType {
        WARM,
        COLD
    }

    /**
     * Recorded in onGetRoot before isSupportedClient reads them; reading clientPackageName before
     * the first onGetRoot throws, since it is lateinit.
     */
    private lateinit var clientPackageName: String
    private var clientUid = -1

    /**
     * Parent id of the children request that is still waiting for data; set and cleared together
     * with pendingResult.
     */
    private var currentParentId: String? = null

    /**
     * True until the first onAppStart; passed as firstRun, so only the first warm start stops
     * playback and runs onAppInitialised again.
     */
    private var firstStart = true

    private var mode = RootMode.UNSET

    /**
     * Detached result that must still be answered exactly once, either by loadDirectory or by
     * sendChildrenResult.
     */
    private var pendingResult: Result<List<MediaItem>>? = null

    /**
     * Only ever compared with paused, which is turned into stopped before a new item is played.
     */
    private var playState = PlaybackStateCompat.STATE_STOPPED

    /**
     * Mirrors the car connection reported by connectionListener; isLocked returns it.
     */
    private var connected = false

    /**
     * Registered with the manager when a car root is handed out or the service unbinds in car
     * mode; it toggles the lock screen and then calls the overridable connect and disconnect
     * hooks.
     */
    private val connectionListener = object : ConnectionListener {
        override fun onDisconnected() {
            connected = false
            AutoPlaybackManager.hideLockScreenIfNeeded()
            onAndroidAutoDisconnected()
        }

        override fun onConnected() {
            connected = true
            AutoPlaybackManager.showLockScreenIfNeeded()
            onAndroidAutoConnected()
        }
    }

    /**
     * Client packages that isCallerAllowed accepts, next to the single search package checked
     * separately.
     */
    private val carPackages = listOf(
        PACKAGE_ANDROID_AUTO,
        PACKAGE_GOOGLE_AUTO,
        PACKAGE_GOOGLE_CAR_LAUNCHER
    )

    /**
     * Plays a media id that was requested before the app finished starting, with no extras.
     */
    private fun executePendingPlayback() {
        logVerbose("executePendingPlaybackOperations()")
        val pendingMediaId = AutoPlaybackManager.getPendingMediaId()
        pendingMediaId?.also {

            it.logInfo(
                "Pending play for $it exists, attempting to play media"
            )
            playMediaId(it, null)
            // The pending media id is played once and then released, so a later initialisation
            // does not replay it.
            AutoPlaybackManager.releaseSession()
        }
    }

    /**
     * Caller approval applies only from Android 12 (API S); on older releases only an automotive
     * connection makes a client supported.
     */
    private fun isApprovedCaller(clientPackageName: String, clientUid: Int): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isCallerAllowed(clientPackageName, clientUid)
        } else false
    }

    /**
     * Order matters: the system uid and the system UI package are refused before the lists are
     * checked, so they stay refused whatever package they report.
     */
    private fun isCallerAllowed(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.SYSTEM_UID) {
            return false
        }
        if (callingPackage == PACKAGE_SYSTEM_UI) {
            return false
        }
        if (carPackages.contains(callingPackage)) {
            return true
        }
        if (callingPackage == PACKAGE_GOOGLE_GOOGLE_BOX) {
            return true
        }
        return false
    }

    private fun isSupportedClient(): Boolean {
        // Relies on onGetRoot having stored the client's package and uid first.
        return isConnectedToAutomotive() || isApprovedCaller(clientPackageName, clientUid)
    }

    /**
     * getCachedChildren returns (true, _) while data is not ready; the request is then parked and
     * detached so the browser waits. Otherwise the list is sent at once, e.g. (false, three items)
     * sends those three items and updates navigation for parentId.
     */
    private fun loadDirectory(parentId: String, result: Result<List<MediaItem>>) {
        logVerbose("loadDirectory($parentId)")
        val newList = getCachedChildren(parentId)
        if (newList.first) {
            currentParentId = parentId
            pendingResult = result
            logVerbose("Waiting on data...")
            try {
                // detach throws IllegalStateException if the result was already detached, as when
                // onLoadChildren detached it before start-up finished; the exception is printed
                // and the result stays parked.
                result.detach()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        } else {
            updateDirectory(newList.second, result, parentId)
        }
    }

    private fun updateDirectory(
        newList: List<MediaItem>,
        result: Result<List<MediaItem>>,
        parentId: String
    ) {
        try {
            logVerbose("Updating directory ($result) with:\n[${newList.joinToString(",\n")}]")
            // A result accepts only one sendResult; a second send throws, which is caught, and
            // navigation is then left unchanged.
            result.sendResult(newList)
            updateNavigation(parentId)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Replays the single parked children request, and only when both its parent id and its result
     * are still held.
     */
    protected fun executePendingDirectoryOperations() {
        logVerbose("executePendingDirectoryOperations()")
        currentParentId?.also { parentId ->
            pendingResult?.also { result ->
                logVerbose("executePendingOperations: parentId: $parentId")
                // Cleared before loading, so a later onAppInitialised does not answer the same
                // result twice; loadDirectory parks it again while the data is not ready.
                pendingResult = null
                loadDirectory(parentId, result)
            }
        }
    }

    /**
     * Supplies the locale used for spoken messages.
     */
    protected fun getLocale(): Locale {
        AppLogger.debug("getLocale")
        return Locale.getDefault()
    }

    /**
     * Called when the car connects: session callbacks now route to this service, and it becomes
     * the manager's UI listener.
     */
    open fun onAndroidAutoConnected() {
        logInfo("onAndroidAutoConnected")
        AutoPlaybackManager.setMediaSessionCallback(SessionCallBack())
        AutoPlaybackManager.setUiListener(this)
    }

    /**
     * Stops playback and detaches the session callback and UI listener before the manager's
     * context is unbound.
     */
    open fun onAndroidAutoDisconnected() {
        logInfo("onAndroidAutoDisconnected")
        AutoPlaybackManager.stop()
        AutoPlaybackManager.clearMediaSessionCallback()
        AutoPlaybackManager.setUiListener(null)
        AutoPlaybackManager.addCallback(connectionListener)
        AutoPlaybackManager.unbindContext()
    }

    /**
     * A warm start that is not the first run leaves all state alone, as it usually follows a
     * configuration change.
     */
    open fun onAppStart(startType: StartType, firstRun: Boolean) {
        logVerbose("onAppStart($startType,$firstRun)")
        firstStart = false
        when (startType) {
            StartType.COLD -> {
                logInfo("Cold start")
                initialiseApp()
            }

            StartType.WARM -> {
                logInfo("Warm start")
                if (firstRun) {
                    logInfo("First run")
                    AutoPlaybackManager.stop()
                    onAppInitialised()
                } else {
                    logInfo("Possibly coming from configuration change i.e daynight change")
                }
            }
        }
    }

    /**
     * Navigates only when the subclass maps the parent id to a directory; a null mapping leaves
     * navigation unchanged.
     */
    protected open fun updateNavigation(parentId: String) {
        resolveParentId(parentId)?.also {
            AutoPlaybackManager.navigateDirectory(it)
        }
    }

    /**
     * The default only publishes the given queue and title; onAppInitialised calls it with nulls
     * to clear both.
     */
    protected open fun preLoadQueue(queueItems: ArrayList<QueueItem>?, title: String?) {
        logVerbose("preLoadQueue $title")
        setMediaSessionQueue(queueItems, title)
    }

    /**
     * Default answer to any voice search: stop playback and speak a no-results message.
     */
    protected open fun onSearchRequest(query: String?, extras: Bundle?) {
        AutoPlaybackManager.stop()
        speak("No results found for $query")
    }

    /**
     * Queue and title are kept in the manager's state holder, which the skip methods read back,
     * and are also set on the session.
     */
    protected fun setMediaSessionQueue(queueItems: ArrayList<QueueItem>?, title: String?) {
        AppLogger.debug("Android Auto : setMediaSessionQueue")
        AutoPlaybackManager.apply {
            stateHolder.queue = queueItems
            stateHolder.title = title
            setQueue(queueItems)
        }
    }

    /**
     * The queue id is looked up in the held queue, and the matching item's media id must have the
     * form parent|leaf. Example: 'albums|12' splits to ['albums', '12'] and plays leaf 12 of
     * albums; an id with more or fewer parts plays nothing.
     */
    protected fun skipToItemInQueue(queueId: Long) {
        logVerbose("skipToItemInQueue $queueId")
        if (playState == PlaybackStateCompat.STATE_PAUSED) {
            playState = PlaybackStateCompat.STATE_STOPPED
        }
        val queue = AutoPlaybackManager.stateHolder.queue
        if (!queue.isNullOrEmpty()) {
            // The found index becomes browseMode, the position that skipToNext and skipToPrevious
            // step from.
            AutoPlaybackManager.browseMode = QueueUtils.indexOfQueueId(queue, queueId)
            val item: MediaSessionCompat.QueueItem = queue[AutoPlaybackManager.browseMode]
            val mediaId = item.description.mediaId
            if (mediaId != null) {
                val keys: Array<String> =
                    mediaId.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (keys.size == 2) {
                    playQueueItem(keys[0], AutoPlaybackManager.stateHolder, keys[1])
                }
            }
        }
    }

    protected fun skipToNext() {
        logVerbose("skipToNext")
        AutoPlaybackManager.apply {
            // Steps forward and wraps past the end: with 3 items, index 2 becomes 3 and then 0, so
            // the first item plays.
            browseMode++
            val queue = stateHolder.queue
            queue?.also {
                if (browseMode >= it.size) {
                    browseMode = 0
                }
                // A failing index check stops playback instead of playing.
                if (QueueUtils.isValidIndex(browseMode, it)) {
                    playState = PlaybackStateCompat.STATE_STOPPED
                    if (queue.isNotEmpty()) {
                        val item: MediaSessionCompat.QueueItem = queue[browseMode]
                        val mediaId = item.description.mediaId
                        if (mediaId != null) {
                            // Same parent|leaf rule as skipToItemInQueue: only a two-part id is
                            // played.
                            val keys: Array<String> =
                                mediaId.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (keys.size == 2) {
                                playQueueItem(keys[0], stateHolder, keys[1])
                            }
                        }
                    }
                } else {
                    it.logDebug(
                        "skipToNext: cannot skip to next. next Index=$browseMode queue length=${it.size}"
                    )
                    stop()
                }
            }
        }
    }

    protected fun skipToPrevious() {
        logVerbose("skipToPrevious")
        AutoPlaybackManager.apply {
            // Steps back but clamps at 0 rather than wrapping: index 0 becomes -1 and then 0
            // again, so the first item replays.
            browseMode--
            val queue = stateHolder.queue
            queue?.also {
                if (browseMode < 0) {
                    browseMode = 0
                }
                // A failing index check stops playback instead of playing.
                if (QueueUtils.isValidIndex(browseMode, it)) {
                    playState = PlaybackStateCompat.STATE_STOPPED
                    if (queue.isNotEmpty()) {
                        val item: MediaSessionCompat.QueueItem = queue[browseMode]
                        val mediaId = item.description.mediaId
                        if (mediaId != null) {
                            val keys: Array<String> =
                                mediaId.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (keys.size == 2) {
                                playQueueItem(keys[0], stateHolder, keys[1])
                            }
                        }
                    }
                } else {
                    it.logDebug(
                        "skipToPrevious: cannot skip to previous. previous Index=${this}.mCurrentIndexOnQueue queue length=${it.size}"
                    )
                    stop()
                }
            }
        }
    }

    /**
     * Playback is muted while speaking; SpeechCallback unmutes when the utterance finishes or
     * fails.
     */
    protected open fun speak(message: String) {
        logVerbose("speak $message")
        AutoPlaybackManager.setMute(true)
        SpeechSynthesizer.speak(this, message, SpeechCallback(), getLocale())
    }

    /**
     * A queue with one item is not published (null is set on the session), but it still plays.
     * Example: 'a|b|c' gives parent b and leaf c, so the index is looked up for 'b|c'; an id
     * without a bar yields null parts and plays nothing.
     */
    protected fun startPlayingQueue(mediaId: String) {
        AppLogger.debug("Android Auto : startPlayingQueue")
        AutoPlaybackManager.apply {
            val queue = stateHolder.queue
            if (!queue.isNullOrEmpty()) {
                setQueue(if (queue.size < 2) null else queue)
                val parentId = MediaIdHelper.getParentId(mediaId)
                val leafId = MediaIdHelper.getLeafId(mediaId)
                browseMode = QueueUtils.indexOfMediaId(queue, "$parentId|$leafId")
                if (parentId != null && leafId != null) {
                    playQueueItem(parentId, stateHolder, leafId)
                }
            }
        }
    }

    /**
     * Lets a subclass answer the parked request once its data arrives; nothing happens if no
     * request is parked, and both fields are cleared so a later call does not resend.
     */
    protected fun sendChildrenResult(mediaItems: List<MediaItem>) {
        val result = pendingResult
        val parentId = currentParentId
        if (result != null && parentId != null) {
            updateDirectory(mediaItems, result, parentId)
            pendingResult = null
            currentParentId = null
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        logInfo(
            "onGetRoot: clientPackageName $clientPackageName, clientUid $clientUid, rootHints $rootHints"
        )
        // A client whose root hints contain the suggested extra gets the suggestion root; missing
        // hints or any other hints give the normal root.
        val rootId =
            rootHints?.let {
                if (it.containsKey(BrowserRoot.EXTRA_SUGGESTED)) {
                    MEDIA_ID_SUGGESTIONS
                } else {
                    MEDIA_ID_ROOT
                }
            } ?: MEDIA_ID_ROOT

        logInfo("rootId $rootId")

        // Stored before isSupportedClient runs, since it reads these fields.
        this.clientUid = clientUid
        this.clientPackageName = clientPackageName

        logInfo("isSupportedConnected : ${isSupportedClient()}")
        // Unsupported callers get null, which refuses the connection.
        if (isSupportedClient()) {

            when (rootId) {
                MEDIA_ID_ROOT -> {
                    logInfo("Starting in car mode")
                    mode = RootMode.CAR
                    AutoPlaybackManager.apply {
                        // The car's connection (onAndroidAutoConnected) reaches the service while
                        // the connection is monitored.
                        addCallback(connectionListener)
                        bindContext()
                    }
                }

                MEDIA_ID_SUGGESTIONS -> {
                    logInfo("Starting in suggestion mode")
                    mode = RootMode.SUGGESTION
                }

                else -> {
                    mode = RootMode.UNSET
                }
            }
            // Start-up is triggered from here only when the app is not already starting for the
            // car.
            if (!isAutoConnected()) {
                if (!isAppInitialised()) {
                    onAppStart(StartType.COLD, firstStart)
                    firstStart = false
                } else {
                    onAppStart(StartType.WARM, firstStart)
                }
            }
            return BrowserRoot(rootId, getRootExtras())
        }
        return null
    }

    /**
     * The request is parked first in every case; if the app is ready, loadDirectory either answers
     * it or keeps it, otherwise it is detached and later answered by onAppInitialised.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaItem>>
    ) {
        logVerbose("onLoadChildren($parentId)")
        currentParentId = parentId
        pendingResult = result
        if (isAppInitialised()) {
            loadDirectory(parentId, result)
        } else {
            result.detach()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        logVerbose("onBind")
        return super.onBind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        // The session belongs to the manager; the service publishes its token so browsers connect
        // to that session.
        val token = AutoPlaybackManager.getMediaSessionToken()
        sessionToken = token
        logVerbose("Media session token set $sessionToken")
    }

    /**
     * In car mode, unbinding re-checks the connection and re-registers the listener so a later
     * reconnect is still noticed.
     */
    override fun onUnbind(intent: Intent): Boolean {
        logVerbose("unBind")
        if (mode == RootMode.CAR) {
            ConnectionMonitor.checkConnection(this)
            AutoPlaybackManager.addCallback(connectionListener)
        }
        mode = RootMode.UNSET
        return super.onUnbind(intent)
    }

    /**
     * first = true means the data is not ready and the request must wait; when first is false,
     * second holds the children.
     */
    protected abstract fun getCachedChildren(parentMediaId: String): Pair<Boolean, List<MediaItem>>

    abstract fun getRootExtras(): Bundle?

    protected abstract fun playMediaId(mediaId: String?, extras: Bundle?)

    /**
     * Receives the parent and leaf split from a queue item's media id, plus the state holder that
     * holds the current queue.
     */
    protected abstract fun playQueueItem(parentId: String, queue: QueueUtils.QueueData, leafId: String)

    /**
     * Maps a parent id to the directory to navigate to, or to null to leave navigation as it is.
     */
    protected abstract fun resolveParentId(parentId: String): String?

    /** Whether the app has finished its start-up. */
    protected abstract fun isAppInitialised(): Boolean

    /** Runs the app's start-up; the service calls notifyAppReady once it has finished. */
    protected abstract fun initialiseApp()

    /** Whether the app's start-up is running for the car. */
    protected abstract fun isAutoConnected(): Boolean

    /**
     * Called by subclasses once start-up finishes; delivers parked requests and pending playback.
     */
    protected fun notifyAppReady() {
        onAppInitialised()
    }

    /** The service is ready once the app has started. */
    override fun isReady(): Boolean = isAppInitialised()

    /** The phone is locked while a car is connected. */
    override fun isLocked(): Boolean = connected

    /**
     * Drops this service as the manager's UI listener.
     */
    override fun release() {
        AutoPlaybackManager.setUiListener(null)
    }

    /**
     * Order: the parked children request is answered first, then pending playback runs, then the
     * play state and the session queue are reset.
     */
    protected open fun onAppInitialised() {
        logVerbose("appInitialised")
        executePendingDirectoryOperations()
        executePendingPlayback()
        playState = PlaybackStateCompat.STATE_STOPPED
        preLoadQueue(null, null)
    }

    /**
     * Only the rewind and fast-forward actions are handled; any other action, including null, is
     * ignored.
     */
    protected open fun onCustomAction(action: String?, extras: Bundle?) {
        logVerbose("customAction $action, $extras")
        when (action) {
            AIM_REWIND -> {
                AutoPlaybackManager.rewind()
            }

            AIM_FAST_FORWARD -> {
                AutoPlaybackManager.fastForward()
            }
        }
    }

    /**
     * Installed on the manager's session when the car connects; each callback defers to the
     * service's methods or to the manager.
     */
    private inner class SessionCallBack : MediaSessionCompat.Callback() {
        override fun onSkipToPrevious() {
            skipToPrevious()
        }

        override fun onSkipToQueueItem(id: Long) {
            skipToItemInQueue(id)
        }

        override fun onStop() {
            AutoPlaybackManager.stop()
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            this@AutoMediaService.onCustomAction(action, extras)
        }

        override fun onPause() {
            AutoPlaybackManager.pause()
        }

        override fun onPlay() {
            AutoPlaybackManager.play()
        }

        override fun onPlayFromMediaId(
            mediaId: String?,
            extras: Bundle?
        ) {
            logVerbose("playFromMediaId mediaId: $mediaId  extras= $extras")
            // Before start-up finishes, the id is not played but only set as the queue title.
            if (isAppInitialised()) {
                if (playState == PlaybackStateCompat.STATE_PAUSED) {
                    playState = PlaybackStateCompat.STATE_STOPPED
                }
                playMediaId(mediaId, extras)
                // After a play request, navigation moves to the now-playing node.
                updateNavigation(MEDIA_ID_NOW_PLAYING)
            } else {
                AutoPlaybackManager.setQueueTitle(mediaId)
            }
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            onSearchRequest(query, extras)
        }

        override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
            onSearchRequest(query, extras)
        }

        override fun onSkipToNext() {
            skipToNext()
        }
    }

    /**
     * Unmutes on both finish and error, so the mute set in speak ends either way.
     */
    private class SpeechCallback internal constructor() : SpeechSynthesizer.UtteranceListener {
        override fun onDone(utteranceId: String) {
            AutoPlaybackManager.setMute(false)
        }

        override fun onStart(utteranceId: String) {
        }

        override fun onError(utteranceId: String) {
            AutoPlaybackManager.setMute(false)
        }
    }

    companion object {

        /**
         * Custom action names matched in onCustomAction.
         */
        private const val AIM_FAST_FORWARD = ".action.AIM_FAST_FORWARD"

        private const val AIM_REWIND = ".action.AIM_REWIND"

        /**
         * Root ids handed to browsers; the now-playing id is the navigation target after a play
         * request.
         */
        private const val MEDIA_ID_ROOT = "__ROOT__"

        private const val MEDIA_ID_SUGGESTIONS = "__SUGGESTED__"

        private const val MEDIA_ID_NOW_PLAYING = "__NOW_PLAYING__"

        private const val PACKAGE_ANDROID_AUTO = "com.google.android.projection.gearhead"

        private const val PACKAGE_GOOGLE_AUTO = "com.android.car.media"

        private const val PACKAGE_GOOGLE_CAR_LAUNCHER = "com.android.car.carlauncher"

        private const val PACKAGE_GOOGLE_GOOGLE_BOX =
            "com.google.android.googlequicksearchbox"

        private const val PACKAGE_SYSTEM_UI = "com.android.systemui"
    }
}
