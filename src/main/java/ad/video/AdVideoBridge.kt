/*
 * Relays ad-session events from the ad core to video view models, keyed by video view id, and
 * connects each model's surface to the matching ad player. Five maps hold per-id state: the model,
 * a weakly held player, the current ad, the base manager and the play state. Events write these
 * maps even when no model is registered for that id. This lets registerVideoModel later copy the
 * stored ad, size, play state and manager into a model that attaches late. Player size callbacks
 * reach the right model through a reverse lookup of the player among the stored references.
 */
package ad.video

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.Ad
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent
import com.ad.core.video.AdVideoPlayState
import com.obleno.common.AdPlayer
import com.obleno.common.video.AdVideoState
import android.view.Surface
import java.lang.ref.WeakReference

internal object AdVideoBridge : ModuleConnector, AdPlayer.Listener {
    @JvmField val adVideoModels: MutableMap<Int, AdVideoModel> = mutableMapOf()
    /**
     * Weak references mean the bridge does not keep a player alive; get() can return null, and
     * every read here goes through a safe call.
     */
    @JvmField val adPlayers: MutableMap<Int, WeakReference<AdPlayer>> = mutableMapOf()
    /**
     * Set by DidStartPlaying and set to null by DidFinishPlaying, so a model registered mid-ad can
     * recover the ad.
     */
    @JvmField val ads: MutableMap<Int, AdDataForModules?> = mutableMapOf()
    /**
     * AllAdsCompleted stores null rather than removing the key; registerVideoModel treats null and
     * a missing key the same way.
     */
    @JvmField val adBaseManagers: MutableMap<Int, AdBaseManagerForModules?> = mutableMapOf()
    @JvmField val playStates: MutableMap<Int, AdVideoPlayState> = mutableMapOf()

    fun clearMaps() {
        adVideoModels.clear()
        adPlayers.clear()
        ads.clear()
        adBaseManagers.clear()
        playStates.clear()
    }

    /**
     * Does nothing when no player is stored for the id or its reference has been cleared.
     */
    fun updateVideoState(videoViewId: Int, videoState: AdVideoState) {
        adPlayers[videoViewId]?.get()?.setVideoState(videoState)
    }

    fun registerVideoModel(videoViewId: Int, adVideoModel: AdVideoModel) {
        adVideoModels[videoViewId] = adVideoModel
        bindSurface(videoViewId, adVideoModel)

        // Replay only happens when the model has no ad, so a model that already carries one keeps
        // it. With nothing stored yet, the size becomes 0x0 and the play state falls back to IDLE.
        if (adVideoModel.adData() == null) {
            adVideoModel.setAdData(ads[videoViewId])
            adVideoModel.setClickThroughUrl(adVideoModel.adData()?.videoClickThroughUrlString)
            adVideoModel.setVideoSize(
                ads[videoViewId]?.width ?: 0,
                ads[videoViewId]?.height ?: 0
            )
            adVideoModel.setPlayState(playStates[videoViewId] ?: AdVideoPlayState.IDLE)
        }

        if (adVideoModel.adBaseManager() == null) {
            // A stored null, left after AllAdsCompleted, is skipped by let, so the model stays
            // without a manager.
            adBaseManagers[videoViewId]?.let { adVideoModel.setAdBaseManager(it) }
        }
    }

    fun unregisterVideoModel(videoViewId: Int) {
        // detachSurface looks the model up in adVideoModels, so it must run before the removal;
        // otherwise it returns early and the surface stays on the player.
        detachSurface(videoViewId)
        adVideoModels.remove(videoViewId)
    }

    fun bindSurface(videoViewId: Int, adVideoModel: AdVideoModel) {
        // Without a surface it returns before touching the player, so the listener is not added
        // either.
        val surface = adVideoModel.surface() ?: return
        val player = adPlayers[videoViewId]?.get()
        player?.addListener(this)
        player?.setVideoSurface(surface)
    }

    fun detachSurface(videoViewId: Int) {
        val model = adVideoModels[videoViewId]
        val surface = model?.surface() ?: return
        val player = adPlayers[videoViewId]?.get()
        player?.clearVideoSurface(surface)
        player?.removeListener(this)
    }

    override fun onEventReceived(event: ModuleEvent) {
        // Null when the event has no ad or the ad is not an AdDataImpl
        val audioEvent = event.ad as? AdDataImpl
        when (event.type) {
            AdEvent.Type.State.FirstAdWillInitialize -> {
                // Nothing is recorded if the manager has no video view id. The model's current
                // video state is pushed to the newly stored player.
                event.adBaseManagerForModules.videoViewId?.let {
                    adBaseManagers[it] = event.adBaseManagerForModules
                    adVideoModels[it]?.setAdBaseManager(event.adBaseManagerForModules)
                    event.adBaseManagerForModules.adPlayer?.let { player ->
                        adPlayers[it] = WeakReference(player)
                        player.addListener(this)
                        adVideoModels[it]?.let { model ->
                            player.setVideoState(model.videoState())
                        }
                    }
                }
            }

            AdEvent.Type.State.Initialized -> {
                val id = event.adBaseManagerForModules.videoViewId ?: return
                playStates[id] = AdVideoPlayState.IDLE
                adVideoModels[id]?.let { model ->
                    model.setPlayState(AdVideoPlayState.IDLE)
                }
            }

            // The player's state is cleared and its listener removed, and its map entry is
            // dropped; ads and playStates keep their last values.
            AdEvent.Type.State.AllAdsCompleted -> {
                val id = event.adBaseManagerForModules.videoViewId ?: return
                val player = event.adBaseManagerForModules.adPlayer
                if (player != null) {
                    player.setVideoState(null)
                    player.removeListener(this)
                }
                adPlayers.remove(id)
                adBaseManagers[id] = null
                adVideoModels[id]?.setAdBaseManager(null)
            }

            AdEvent.Type.State.DidStartPlaying -> {
                val id = event.adBaseManagerForModules.videoViewId ?: return
                // The ad and PLAYING are stored for every ad type, and the model always gets the
                // ad data. The click-through URL, onAdStarted and the model's play state change
                // only for VIDEO ads.
                ads[id] = event.ad
                playStates[id] = AdVideoPlayState.PLAYING
                adVideoModels[id]?.let { model ->
                    model.surface()?.let { surface ->
                        adPlayers[id]?.get()?.setVideoSurface(surface)
                    }
                    model.setAdData(event.ad)
                    if (audioEvent?.adType == Ad.AdType.VIDEO) {
                        model.setClickThroughUrl(event.ad?.videoClickThroughUrlString)
                        model.onAdStarted()
                        model.setPlayState(AdVideoPlayState.PLAYING)
                    }
                }
            }

            AdEvent.Type.State.DidFinishPlaying -> {
                val id = event.adBaseManagerForModules.videoViewId ?: return
                ads[id] = null
                playStates[id] = AdVideoPlayState.IDLE
                adVideoModels[id]?.also { model ->
                    model.setClickThroughUrl(null)
                    model.setAdData(null)
                    // Mirrors DidStartPlaying: stored state is reset for any ad type, while
                    // onAdFinished and the model's play state are VIDEO-only.
                    model.surface()?.let { surface ->
                        adPlayers[id]?.get()?.clearVideoSurface(surface)
                    }
                    if (audioEvent?.adType == Ad.AdType.VIDEO) {
                        model.onAdFinished()
                        model.setPlayState(AdVideoPlayState.IDLE)
                    }
                }
            }

            // Buffering state is recorded regardless of ad type.
            AdEvent.Type.State.WillStartBuffering -> {
                val id = event.adBaseManagerForModules.videoViewId ?: return
                playStates[id] = AdVideoPlayState.BUFFERING
                adVideoModels[id]?.let { model ->
                    model.onBufferingStarted()
                    model.setPlayState(AdVideoPlayState.BUFFERING)
                }
            }

            AdEvent.Type.State.DidFinishBuffering -> {
                val id = event.adBaseManagerForModules.videoViewId ?: return
                // Buffering end resets to IDLE, not PLAYING, even when an ad was playing.
                playStates[id] = AdVideoPlayState.IDLE
                adVideoModels[id]?.let { model ->
                    model.onBufferingEnded()
                    model.setPlayState(AdVideoPlayState.IDLE)
                }
            }

            else -> Unit
        }
    }

    /**
     * Managers arrive through FirstAdWillInitialize events instead, so this callback is left
     * empty.
     */
    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {}

    override fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {
        // Linear scan comparing each dereferenced player. It returns early for a player no longer
        // stored, for example after AllAdsCompleted.
        val id = adPlayers.keys.find { adPlayers[it]?.get() == player } ?: return
        adVideoModels[id]?.setVideoSize(width, height)
    }

    /**
     * Only size changes matter to the bridge, so the remaining player callbacks are empty.
     */
    override fun onError(error: String) {}

    override fun onPause() {}

    override fun onPlay() {}

    override fun onResume() {}

    override fun onLoading(value: Int?) {}

    override fun onLoadingFinished(value: Int?) {}

    override fun onBuffering() {}

    override fun onBufferingFinished() {}

    override fun onTrackChanged(index: Int) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onSeekToTrackEnd(position: Int) {}

    override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {}

    override fun onEnded() {}

    /**
     * Keeps the interface's default behaviour for skipped ads.
     */
    override fun onSkipAd(error: Error) {
        super.onSkipAd(error)
    }
}
