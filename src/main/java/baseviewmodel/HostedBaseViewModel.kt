package baseviewmodel

import app.livedata.HostedViewModel
import banner.BannerInfo

/**
 * Hosted view model of a playback hero: it may describe what is playing as a banner.
 */
abstract class HostedBaseViewModel<Z : HostedViewModel.ViewModelHost<*>> : HostedViewModel<Z>() {

    /**
     * Null when there is nothing to describe; the holder then reports its default.
     */
    open fun getPlaybackInfo(): BannerInfo? = null
}
