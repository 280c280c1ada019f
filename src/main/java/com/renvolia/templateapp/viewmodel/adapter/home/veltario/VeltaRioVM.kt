/*
 * Row model for one home-screen feature. bind stores the layout and feature, marks the row visible
 * and works out whether the feature's content is shown, then keeps that result in step with the
 * login state. As the FeatureCallback for the feature's views, it forwards each item event to the
 * hosting VeltaRioListener under its own method name, dropping null social profiles and null
 * social items. A disposer passed to addDisposable is held until onActivated, which also detaches
 * the login observer.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.veltario

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import banner.BannerAction
import banner.BannerInfo
import app.livedata.HostedViewModel
import app.binding.adapters.FeatureCallback
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.core.internal.StationManager
import disposable.Disposable as Disposable2
import login.LoginManager
import share.DialerIntent
import share.EmailSender
import app.shell.TransitionProvider
import app.social.SocialLink
import app.theme.ColorCode

class VeltaRioVM(
    val style: Styles.Style,
    val strings: Languages.Language.Strings,
    val primaryColor: ColorCode
) :
    HostedViewModel<VeltaRioVM.VeltaRioListener>(),
    FeatureCallback {

    private var feature: Startup.Station.Feature? = null
    fun getFeature() = feature

    private var layout: Startup.LayoutType? = null
    fun getLayout() = layout

    /**
     * This is the login-state LiveData that featureObserver is attached to. It is kept so
     * onActivated can detach it, and it is null until bind runs.
     */
    private var featureSource: MutableLiveData<Boolean>? = null

    /**
     * Must run before the getters are useful: visible and featureVisible hold no value until then,
     * and feature and layout stay null.
     */
    fun bind(layout: Startup.LayoutType, feature: Startup.Station.Feature) {
        this.feature = feature
        this.layout = layout
        this.visible.value = true
        // observeForever is not tied to a lifecycle owner, so the observer stays attached until
        // onActivated removes it.
        featureSource =
            LoginManager.loginState2
                .apply { observeForever(featureObserver) }
        // The first value uses LoginManager.isLoggedIn() directly. Later values come from
        // featureObserver, using the boolean emitted by the login state.
        featureVisible.value =
            when (feature.type) {
                Startup.FeatureType.SOCIAL_BELT,
                Startup.FeatureType.ADVERT_INTERNAL -> false
                // For example, a stations belt whose filtered list for the current login state is
                // empty is hidden.
                Startup.FeatureType.STATIONS -> StationManager.filterStationsByLogin(LoginManager.isLoggedIn()).isNotEmpty()
                else -> true
            }
    }

    private val visible: MutableLiveData<Boolean> = MutableLiveData()
    fun getVisible() = visible

    private val featureVisible: MutableLiveData<Boolean> = MutableLiveData()
    fun getFeatureVisible() = featureVisible

    /**
     * Each callback below maps one-to-one onto a method here. When no host is attached, each
     * forward does nothing.
     */
    interface VeltaRioListener : HostedViewModel.ViewModelHost<VeltaRioVM> {
        fun onSocialProfile(socialProfile: SocialLink)
        fun onMetadataActions(metadata: BannerInfo, actions: List<BannerAction>)
        fun onUrl(url: String)
        fun onMoreRequested()
        fun onTelephoneClicked(dialerIntent: DialerIntent)
        fun onSmsClicked(dialerIntent: DialerIntent)
        fun onFeedClicked(feed: Startup.Station.Feed, feature: Startup.Station.Feature)
        fun onEmailClicked(emailSender: EmailSender)
        fun onEpisodeClicked(episode: Episode)
        fun onOnDemandClicked(item: ODItem)
        fun onStationClicked(item: Startup.Station, transitionProvider: TransitionProvider?)
        fun onNewsClicked(newsItem: NewsItem)
        fun onLinkClicked(link: Startup.Station.Link, feature: Startup.Station.Feature)
        fun onSocialClicked(item: SocialItem, feature: Startup.Station.Feature)
        fun onTrackClicked(track: TrackType)
        fun onYouTubeClicked(item: YouTubeItem)
        fun onFeatureOpened(feature: Startup.Station.Feature)
    }

    fun openFeature() {
        feature?.let { host?.onFeatureOpened(it) }
    }

    /**
     * Removes the login observer and disposes the stored disposer, then clears it so a repeated
     * call disposes nothing a second time.
     */
    override fun onActivated() {
        super.onActivated()
        featureSource?.removeObserver(featureObserver)
        disposable?.dispose()
        disposable = null
    }

    private var disposable: Disposable2? = null
    /**
     * Keeps only the most recent disposer, so onActivated disposes just that one.
     */
    override fun addDisposable(disposer: Disposable2) {
        disposable = disposer
    }

    /**
     * A null profile is dropped rather than forwarded.
     */
    override fun onProfileClicked(socialProfile: SocialLink?) {
        socialProfile?.let { host?.onSocialProfile(it) }
    }

    override fun showActionSheet(metadata: BannerInfo, actions: List<BannerAction>) {
        host?.onMetadataActions(metadata, actions)
    }

    override fun openLink(url: String) {
        host?.onUrl(url)
    }

    override fun onMoreRequested() {
        host?.onMoreRequested()
    }

    override fun dialNumber(telephone: DialerIntent) {
        host?.onTelephoneClicked(telephone)
    }

    override fun sendSms(telephone: DialerIntent) {
        host?.onSmsClicked(telephone)
    }

    override fun onChannelSelected(channel: Startup.Station.Feed, feature: Startup.Station.Feature) {
        host?.onFeedClicked(channel, feature)
    }

    override fun sendEmail(email: EmailSender) {
        host?.onEmailClicked(email)
    }

    override fun onEpisodeClicked(item: Episode) {
        host?.onEpisodeClicked(item)
    }

    override fun onItemSelected(odItem: ODItem) {
        host?.onOnDemandClicked(odItem)
    }

    override fun onStationClick(station: Startup.Station, transitionProvider: TransitionProvider?) {
        host?.onStationClicked(station, transitionProvider)
    }

    /**
     * The two onItemClick overloads are told apart by parameter type: news items go to
     * onNewsClicked and YouTube items go to onYouTubeClicked.
     */
    override fun onItemClick(item: NewsItem) {
        host?.onNewsClicked(item)
    }

    override fun onLinkSelected(link: Startup.Station.Link, feature: Startup.Station.Feature) {
        host?.onLinkClicked(link, feature)
    }

    /**
     * A null social item is ignored. Otherwise the item and its feature go to the host together.
     */
    override fun onSocialItemClick(socialItem: SocialItem?, feature: Startup.Station.Feature) {
        socialItem?.let { host?.onSocialClicked(it, feature) }
    }

    override fun shareTrack(track: TrackType) {
        host?.onTrackClicked(track)
    }

    override fun onItemClick(youTubeItem: YouTubeItem) {
        host?.onYouTubeClicked(youTubeItem)
    }

    // Social belts and internal adverts stay hidden; the stations belt shows only
    // when stations are available for the current login state.
    private val featureObserver = Observer<Boolean> {
        // When feature is null its type is null, so the else branch applies and the content counts
        // as visible.
        featureVisible.value =
            when (feature?.type) {
                // The three types share one branch, and only STATIONS can give true, using the
                // emitted login flag to filter the stations.
                Startup.FeatureType.SOCIAL_BELT,
                Startup.FeatureType.ADVERT_INTERNAL,
                Startup.FeatureType.STATIONS -> feature?.type == Startup.FeatureType.STATIONS && StationManager.filterStationsByLogin(it).isNotEmpty()
                else -> true
            }

    }

}
