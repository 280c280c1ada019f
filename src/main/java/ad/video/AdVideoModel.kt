/*
 * Interface between the ad player and a video ad's view. The player reads the surface and the
 * display state from the view, and pushes the ad, its manager, its size, its click URL and its
 * play state into it. The view also hears start, finish and buffering notices. Every getter
 * returns a nullable, so a caller must cope with a view that has no surface or state yet.
 */
package ad.video

import android.view.Surface
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.video.AdVideoPlayState
import com.obleno.common.video.AdVideoState

/**
 * A video ad's view as [AdVideoBridge] drives it: it gives the surface the ad player renders on and
 * the state it is shown in, and is told of the ad, its manager, size, click-through URL and play state.
 */
interface AdVideoModel {
    fun adData(): AdDataForModules?
    fun setAdData(adData: AdDataForModules?)
    fun adBaseManager(): AdBaseManagerForModules?
    fun setAdBaseManager(adBaseManager: AdBaseManagerForModules?)
    fun surface(): Surface?
    fun videoState(): AdVideoState?
    fun setVideoSize(width: Int, height: Int)
    /**
     * The URL is nullable, so an ad without a click-through can be passed as null.
     */
    fun setClickThroughUrl(url: String?)
    fun setPlayState(playState: AdVideoPlayState)
    fun onAdStarted()
    fun onAdFinished()
    fun onBufferingStarted()
    fun onBufferingEnded()
}
