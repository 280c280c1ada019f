package app.evmetra

import app.navigation.PageNavigator2
import banner.BannerAction
import banner.BannerInfo
import share.ShareSheet

/**
 * Host contract for EvmeTraFragment, looked up on the parent fragment first, then the
 * context.
 */
interface EvmeTraListener {
    fun getNavigator(): PageNavigator2?
    fun showMetadata(bannerInfo: BannerInfo, actions: List<BannerAction>)
    /**
     * Receives the share sheet built for a track.
     */
    fun shareTrack(share: ShareSheet)
}
