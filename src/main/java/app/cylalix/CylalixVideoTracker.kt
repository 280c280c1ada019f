/*
 * Ties an ad video view, looked up through AdVideoUIManager by the view id in the tracker data, to
 * the measurement ad session held by the CylalixTracker base class. Listener callbacks from
 * AdVideoUIManager are filtered by that id and used for four things: keeping friendly obstructions
 * mirrored in a local list and in the session, re-registering the surface when the view changes,
 * forwarding clicks, and forwarding player state changes. isMediaReady starts tracking on the base
 * scope after registering the surface. State changes are queued while the session is pending, sent
 * once per change while it is active, and dropped after it ends.
 */
package app.cylalix

import android.view.View
import app.media.util.CylalixAdEventsFactory
import app.media.util.CylalixAdSessionFactory
import app.media.util.CylalixMediaEventsFactory
import app.media.util.CylalixTracker
import app.media.util.CylalixTrackerData
import com.ad.core.video.AdVideoFriendlyObstruction
import com.ad.core.video.AdVideoFriendlyObstructionPurpose
import com.ad.core.video.AdVideoUIManager
import com.ad.core.video.AdVideoView
import com.obleno.common.log.DefaultLogger
import com.obleno.common.video.AdVideoState
import kotlinx.coroutines.launch
import adsession.CreativeType
import adsession.FriendlyObstructionPurpose
import adsession.ImpressionType
import adsession.VerificationScriptResource
import media.InteractionType
import media.PlayerState

internal class CylalixVideoTracker(verificationScriptResources: List<VerificationScriptResource>,
                                 cylalixAdSessionFactory: CylalixAdSessionFactory, cylalixAdEventsFactory: CylalixAdEventsFactory,
                                 cylalixVideoEventsFactory: CylalixMediaEventsFactory, cylalixVideoData: CylalixTrackerData) :
        CylalixTracker(cylalixAdSessionFactory, cylalixAdEventsFactory, cylalixVideoEventsFactory, verificationScriptResources,
                cylalixVideoData, CreativeType.VIDEO, ImpressionType.BEGIN_TO_RENDER), AdVideoUIManager.Listener {

    /**
     * When this is null, every id-filtered callback below does nothing; onRegisterAdView is the
     * only callback that does not check the id.
     */
    private val mediaId: Int? = cylalixVideoData.videoViewId
    private var videoView: AdVideoView? = null
    private val friendlyObstructions = mutableListOf<AdVideoFriendlyObstruction>()
    /**
     * Holds the last state sent to mediaEvents and is seeded from the view at init, so a first
     * report equal to the view's current state is not sent.
     */
    private var lastVideoState: AdVideoState? = null
    /**
     * Only isMediaReady sets this; while it stays false, onRegisterAdView registers whatever view
     * it is given.
     */
    private var adSessionStarted = false

    init {
        // The listener is added before the lookup; if the view does not exist yet,
        // onVideoViewChanged can supply it later.
        AdVideoUIManager.addListener(this)

        // Try to get the ready video view
        videoView = mediaId?.let { id -> AdVideoUIManager.getVideoView(id) }
        lastVideoState = videoView?.state
    }


    // region VideoCylaLix public functions
    override fun onReady() {
        super.onReady()
        // Keeps the view already known, or looks it up again; isMediaReady reports a start error
        // only when no view is available.
        videoView = videoView ?: mediaId?.let { id -> AdVideoUIManager.getVideoView(id) }
    }

    override fun isMediaReady(): Boolean {
        // Returns true at once, while surface registration and startTracking run later on scope,
        // so callers cannot assume the surface is registered on return. startTracking still runs
        // after a start error is reported.
        scope.launch {
            videoView?.let { view ->
                adSessionStarted = registerVideoSurface(view)
            } ?: run {
                reportStartError()
            }
            startTracking()
        }
        return true
    }

    // endregion

    // region CylaLix specific functions
    /**
     * We cache it and let it in the list but then using it to remove, so we have the relation
     */
    fun registerFriendlyObstructions(videoView: AdVideoView) {
        friendlyObstructions.addAll(videoView.friendlyObstructionList)
        // The loop walks the whole list, so obstructions cached by earlier calls are passed to the
        // session again along with the new ones.
        for (obstruction in friendlyObstructions) {
            adSession?.addFriendlyObstruction(obstruction.view, toObstructionPurpose(obstruction.purpose), obstruction.detailedReason)
        }
    }

    /**
     * Register the video surface for tracking.
     * @param videoView: Reference to the AdVideoView
     * @return: Boolean telling if the registration was successful
     */
    fun registerVideoSurface(videoView: AdVideoView): Boolean {
        // Obstructions are added before the surface check, so they stay registered even when this
        // returns false. surfaceView is preferred over textureView, and true is returned even if
        // adSession is null.
        registerFriendlyObstructions(videoView)
        videoView.surfaceView?.let { surfaceView ->
            adSession?.registerAdView(surfaceView)
            return true
        }
        videoView.textureView?.let { textureView ->
            adSession?.registerAdView(textureView)
            return true
        }
        return false
    }
    // endregion

    // region AdVideoUIManager.Listener functions
    override fun onCleanupFriendlyObstructions(id: Int) {
        mediaId?.let {
            if (id == it) {
                // Clears the local cache and the session together so the two stay in step.
                clearObstructions()
            }
        }
    }

    override fun onRegisterFriendlyObstruction(id: Int, friendlyObstruction: AdVideoFriendlyObstruction) {
        mediaId?.let {
            // containsObstruction uses list equality, so registering the same obstruction twice
            // adds it only once.
            if (id == it && !containsObstruction(friendlyObstruction)) {
                friendlyObstructions.add(friendlyObstruction)
                adSession?.addFriendlyObstruction(friendlyObstruction.view, toObstructionPurpose(friendlyObstruction.purpose), friendlyObstruction.detailedReason)
            }
        }
    }

    override fun onVideoViewChanged(id: Int, videoView: AdVideoView?) {
        mediaId?.let {
            // A null view only clears the stored reference, and the result of registerVideoSurface
            // here is not written to adSessionStarted.
            if (id == it && videoView != this.videoView) {
                this.videoView = videoView
                videoView?.let { view ->
                    registerVideoSurface(view)
                }
            }
        }
    }

    override fun onVideoClicked(id: Int) {
        mediaId?.let {
            if (id == it) {
                onUserInteraction(InteractionType.CLICK)
            }
        }
    }

    override fun onRegisterAdView(view: View, adVideoView: AdVideoView) {
        // Stops acting once isMediaReady has recorded a successful surface registration.
        if (!adSessionStarted) {
            adSession?.registerAdView(view)
            registerFriendlyObstructions(adVideoView)
        }
    }

    override fun onUnregisterFriendlyObstruction(id: Int, friendlyObstruction: AdVideoFriendlyObstruction) {
        mediaId?.let {
            if (id == it) {
                removeObstruction(friendlyObstruction)
            }
        }
    }

    override fun onVideoStateChanged(id: Int, newState: AdVideoState) {
        mediaId?.let {
            if (id == it) {
                onPlayerStateChange(toPlayerState(newState))
            }
        }
    }

    fun onPlayerStateChange(playerState: PlayerState) {
        scope.launch {
            processPlayerState(playerState)
        }
    }

    private fun processPlayerState(videoViewState: PlayerState) {
        when {
            // Queued states are kept in the base class's pendingInteractions for later handling.
            isPending() -> {
                DefaultLogger.i("CylalixTracker", "processPlayerState(): Adding pending state $videoViewState" +
                        " since ad Session is NOT started yet")
                pendingInteractions.add(videoViewState)
            }
            isActive() -> {
                // For example, with lastVideoState NORMAL, FULLSCREEN is sent and stored, and a
                // second FULLSCREEN is skipped. With lastVideoState null, any state is sent.
                if (lastVideoState?.let { toPlayerState(it) } != videoViewState) {
                    DefaultLogger.i("CylalixTracker", "processPlayerState(): Calling videoEvents.playerStateChange for $videoViewState" +
                            " (during active session)")
                    mediaEvents?.playerStateChange(videoViewState)
                    lastVideoState = toAdVideoState(videoViewState)
                }
            }
            else -> DefaultLogger.d("CylalixTracker", "Dropping PlayerState: $videoViewState as the ad session is finished")
        }
    }
    // endregion

    // region Utils
    fun toAdVideoState(playerState: PlayerState): AdVideoState {
        // This and toPlayerState are exact inverses over the five states, so storing the converted
        // state keeps the comparison in processPlayerState exact.
        return when (playerState) {
            PlayerState.COLLAPSED -> AdVideoState.COLLAPSED
            PlayerState.EXPANDED -> AdVideoState.EXPANDED
            PlayerState.FULLSCREEN -> AdVideoState.FULLSCREEN
            PlayerState.MINIMIZED -> AdVideoState.MINIMIZED
            PlayerState.NORMAL -> AdVideoState.NORMAL
        }
    }

    fun toObstructionPurpose(obstructionPurpose: AdVideoFriendlyObstructionPurpose): FriendlyObstructionPurpose {
        return when (obstructionPurpose) {
            AdVideoFriendlyObstructionPurpose.CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
            // This is the only purpose whose name differs between the two enums.
            AdVideoFriendlyObstructionPurpose.MEDIA_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
            AdVideoFriendlyObstructionPurpose.NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
            AdVideoFriendlyObstructionPurpose.OTHER -> FriendlyObstructionPurpose.OTHER
        }
    }

    fun toPlayerState(adVideoState: AdVideoState): PlayerState {
        return when (adVideoState) {
            AdVideoState.COLLAPSED -> PlayerState.COLLAPSED
            AdVideoState.EXPANDED -> PlayerState.EXPANDED
            AdVideoState.FULLSCREEN -> PlayerState.FULLSCREEN
            AdVideoState.MINIMIZED -> PlayerState.MINIMIZED
            AdVideoState.NORMAL -> PlayerState.NORMAL
        }
    }

    fun clearObstructions() {
        this.friendlyObstructions.clear()
        adSession?.removeAllFriendlyObstructions()
    }

    fun containsObstruction(friendlyObstruction: AdVideoFriendlyObstruction): Boolean {
        return friendlyObstructions.contains(friendlyObstruction)
    }

    fun removeObstruction(friendlyObstruction: AdVideoFriendlyObstruction) {
        // The session is asked to remove the view only if the obstruction is in the local list, so
        // unknown obstructions are ignored.
        if (friendlyObstructions.contains(friendlyObstruction)) {
            friendlyObstructions.remove(friendlyObstruction)
            adSession?.removeFriendlyObstruction(friendlyObstruction.view)
        }
    }

    // endregion
}
