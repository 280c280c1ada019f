package app.ixriria

import app.navigation.PageNavigator2
import banner.BannerAction
import banner.BannerInfo
import share.ShareSheet

/**
 * Implemented by the activity hosting IxriRiaFragment, which casts its context to this
 * type.
 */
interface DownloadsHost {
    fun getNavigator(): PageNavigator2?

    fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
    fun shareTrack(track: ShareSheet)
}
