/*
 * Backs one media entry in a news gallery. setup looks up the news item and its media entry by id,
 * resolves the feature and feed, and asks the parent to show NEWS_ITEM_DETAIL. It then prepares
 * state by media type and notifies the host. Images keep their URL, audio gets a PlayerViewModel,
 * video gets a VideoPlayerConfig, and anything else prepares nothing. As a PlayerListener it
 * receives the video delegate and a disposable, and both are dropped at the next activation.
 */
package com.renvolia.templateapp.viewmodel.fragment.news.gallery

import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.media.PlayerViewModel
import app.navigation.PageNavigator2
import app.navigation.PageNavigator2.Page
import app.playback.PlayerFactory
import app.player4.PlayerListener
import app.theme.ColorCode
import com.renvolia.framework.videoplayer.VideoPlayerConfig
import com.renvolia.framework.videoplayer.VideoPlayerDelegate
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.styles.Styles
import rss.NewsFeatureItem
import rss.NewsFeatureItem.MediaType
import disposable.Disposable

class NewsGalleryItemFragmentVM :
    HostedViewModel<NewsGalleryItemFragmentVM.Navigator>(), PlayerListener {

    interface Navigator : ViewModelHost<NewsGalleryItemFragmentVM>

    private var parentNavigator: PageNavigator2? = null

    private var videoPlayer: VideoPlayerDelegate? = null
    private var disposable: Disposable? = null

    // config
    var videoConfig: VideoPlayerConfig? = null
        private set

    // style
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode

    // strings
    lateinit var strings: Languages.Language.Strings

    // media
    var mediaItem: NewsFeatureItem? = null
        private set
    private var imageUrl: String? = null


    // audio player
    var audioPlayer: PlayerViewModel? = null
        private set

    override fun onConfigChanged(videoPlayer: VideoPlayerDelegate?) {
        this.videoPlayer = videoPlayer
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
        // Only the reference to the delegate is cleared here; a later onConfigChanged sets it
        // again.
        videoPlayer = null
    }

    override fun addDisposable(disposer: Disposable) {
        disposable = disposer
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun setup(
        featureId: String?,
        feedId: String?,
        itemId: String?,
        mediaId: String?,
        navigator: PageNavigator2?
    ) {

        parentNavigator = navigator

        // The item lookup uses feedId even when the feature is unknown, and a missing item leaves
        // mediaItem null.
        val newsItem = NewsFeedRepo.getNewsItemForId(feedId, itemId)
        mediaItem = newsItem?.getMediaGroupItemForId(mediaId)

        val feature = if (featureId != null)
            StationManager.getFeatureById(featureId) else null
        // The feed is searched only within a resolved feature, so a known feedId with an unknown
        // featureId still gives a null feed.
        val feed = if (feedId != null && feature != null)
            feature.getFeedById(feedId) else null

        navigator?.setPageAndNotifyListeners(
            Page.NEWS_ITEM_DETAIL,
            feature,
            feed
        )

        // A null mediaItem maps to UNKNOWN and falls into the empty branch, so imageUrl,
        // audioPlayer and videoConfig all stay unset.
        when (mediaItem?.mediaType() ?: MediaType.UNKNOWN) {
            MediaType.IMAGE -> {
                imageUrl = mediaItem?.mediaUrl()
            }
            MediaType.AUDIO -> {
                if (mediaItem != null) {
                    audioPlayer = PlayerViewModel()
                }
            }
            MediaType.VIDEO -> {
                // Each setup call for a video builds a fresh config from PlayerFactory.
                videoConfig = VideoPlayerConfig(PlayerFactory)
            }
            else -> {
            }
        }

        // Notifying the host last means the media state is ready when it is read.
        host?.onViewModelBound(this)

    }

}
