/*
 * Host contract the social screen uses to obtain its navigator and delegate metadata display and
 * track sharing.
 */
package social2

import banner.BannerAction
import banner.BannerInfo
import app.navigation.PageNavigator2
import share.ShareSheet

interface SocialFragmentCallbacks {
    fun getNavigator(): PageNavigator2

    fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)

    fun shareTrack(shareTrack: ShareSheet)
}
