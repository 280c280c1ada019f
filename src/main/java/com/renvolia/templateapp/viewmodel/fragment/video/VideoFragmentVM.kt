/*
 * Backs a video page. `loadVideo` records the autoplay choice and wraps the URL in a single
 * `Service` before notifying the host. The player view arrives later through `onConfigChanged`,
 * which hands that service to the player. This order matters: a player view delivered before
 * `loadVideo` gets nothing until the next config change. `onActivated` releases the registered
 * disposable and drops the player view reference.
 */
package com.renvolia.templateapp.viewmodel.fragment.video

import android.app.PictureInPictureParams
import android.os.Build
import com.renvolia.framework.videoplayer.VideoPlayerConfig
import com.renvolia.framework.videoplayer.VideoPlayerDelegate
import disposable.Disposable
import app.playback.PlayerFactory
import app.livedata.HostedViewModel
import app.player2.Service2 as Service
import app.player4.PlayerListener

class VideoFragmentVM : HostedViewModel<VideoFragmentVM.VideoFragmentView>(),
    PlayerListener {

    interface VideoFragmentView : HostedViewModel.ViewModelHost<VideoFragmentVM>

    private var mediaSource: Service? = null
    private var playerView: VideoPlayerDelegate? = null
    private var disposable: Disposable? = null
    /**
     * Only an explicit true starts playback; false or null just lists the service.
     */
    private var autoplay: Boolean? = true

    val playerConfig = VideoPlayerConfig(
        videoPlayerViewProvider = PlayerFactory,
        exitButtonEnabled = true,
        // The player's picture-in-picture button: the only way the page's pip params reach the screen.
        pipButtonEnabled = true,
        adjustForOverscan = true,
        pipParams = when {
            // `setAutoEnterEnabled` exists from Android 12 (API 31, `S`), so older devices get
            // null params.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PictureInPictureParams.Builder()
                .setAutoEnterEnabled(true)
                .build()
            else -> null
        }
    )

    /**
     * Runs for every new player view, such as after rotation, and reapplies the same single source
     * at index 0 each time.
     */
    override fun onConfigChanged(playerView: VideoPlayerDelegate?) {
        this.playerView = playerView
        this.mediaSource?.let { source ->
            if (autoplay == true) {
                this.playerView?.setPlaylist(listOf(source), 0)
            } else {
                this.playerView?.setServiceList(listOf(source), 0)
            }
        }
    }

    override fun onActivated() {
        super.onActivated()

        disposable?.dispose()
        disposable = null
        // Dropped so an old view is not kept; the next `onConfigChanged` supplies the current one.
        playerView = null
    }

    override fun addDisposable(disposer: Disposable) {
        disposable = disposer
    }

    fun loadVideo(
        videoUrl: String?,
        videoTitle: String?,
        imageUrl: String?,
        autoplay: Boolean?,
    ) {
        this.autoplay = autoplay

        // The same URL backs both the high- and low-quality streams, so a quality switch plays the
        // same stream.
        mediaSource = Service(
            theImageUrl = imageUrl,
            theTitle = videoTitle
        ).apply {
            addSource(
                Service.OfflineSource(
                    theHqStream = Service.OfflineSource.OnDemandStream(
                        theMediaUrl = videoUrl,
                        theMimeType = "audio/mpegurl"
                    ),
                    theLqStream = Service.OfflineSource.OnDemandStream(
                        theMediaUrl = videoUrl,
                        theMimeType = "audio/mpegurl"
                    )
                )
            )
        }

        host?.onViewModelBound(this)
    }

}
