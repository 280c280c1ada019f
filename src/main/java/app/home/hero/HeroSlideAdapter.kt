/*
 * Shows a list of hero slides in a RecyclerView, choosing one of fourteen data-bound layouts for
 * each slide from its HeroType. getItemViewType turns a slide's type into its enum ordinal, and
 * onCreateViewHolder maps that ordinal back through HeroType.values() to inflate the matching
 * binding and holder. onBindViewHolder then obtains the matching view model, loads the slide into
 * it and gives it to the holder. Each holder stores the model, registers itself as the model's
 * host and sets the binding variable, so layout and model actions come back through
 * HeroViewHolder.onHeroAction to the shared HomeView callback. submitSlides swaps the list through
 * a DiffUtil pass, and onBindViewModel drops the lifecycle owner and cancels the auto-scroll
 * channel.
 */
package app.home.hero

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.binding.adapters.ActionType
import app.core.internal.viewModel
import app.databinding.Default1Binding
import app.databinding.HomeHeroOptionsBinding
import app.databinding.HomeTwoNowPlayingBinding
import app.databinding.HomeTwoVideoBinding
import app.databinding.Image1Binding
import app.databinding.ElleNix1Binding
import app.databinding.NowPlaying1Binding
import app.databinding.NowPlaying2Binding
import app.databinding.NowPlaying3Binding
import app.databinding.Podcasts1Binding
import app.databinding.Schedule1Binding
import app.databinding.Tracks1ItemBinding
import app.databinding.Video1Binding
import app.databinding.WebLink1Binding
import app.generated.R.layout as LayoutIds
import app.ui.windows.isDestroyed2
import banner.BannerInfo
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup.HeroType
import com.renvolia.templateapp.core.startup.Startup.Station.Feature.HeroSlide
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.viewmodel.adapter.home.hero.default1.Default1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.default2.Default2VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.home2Video.HomeTwoVideoVM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.home2nowplaying.HomeTwoNowPlayingVM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.image1.Image1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.ellenix1.ElleNix1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying1.NowPlaying1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying2.NowPlaying2VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying3.NowPlaying3VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1.Schedule1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.video1.Video1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM
import download.DownloadRequest
import app.livedata.BaseViewModel
import app.livedata.HostedViewModel
import app.player2.PlayerManager
import app.home2.HomeHeroManager
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import metadata.MetaDataRepo
import aim.ui.ext.BaseRecyclerView.BaseAdapter
import aim.ui.ext.BaseRecyclerView.BaseViewHolder

/**
 * Holds the slide list, the lifecycle owner given to every inflated binding, and the HomeView that
 * every holder forwards user actions to; lifecycleOwner is a var so that onBindViewModel can clear
 * it.
 */
class HeroSlideAdapter(
    private var lifecycleOwner: LifecycleOwner?,
    private var heroSlides: List<HeroSlide>,
    private val callback: HomeView?
) : BaseAdapter<HeroSlideAdapter.HeroViewHolder<out BaseViewModel>>() {

    /**
     * Tears down adapter-held state. Any binding inflated after this gets a null lifecycle owner,
     * so LiveData expressions in its layout are no longer observed. Cancelling the channel stops
     * its ticker, and nulling the field makes getAutoScrollJobIfStarted report that no channel is
     * held.
     */
    override fun onBindViewModel() {
        lifecycleOwner = null
        autoScrollJob?.let {
            it.cancel()
            autoScrollJob = null
        }
    }

    /**
     * Auto-scroll tick channel; when non-null, getAutoScrollJob reuses it and onBindViewModel
     * cancels and clears it.
     */
    private var autoScrollJob: ReceiveChannel<Unit>? = null
    /**
     * Returns the stored channel, or else a new kotlinx ticker whose first Unit arrives after
     * 10000 ms and then every 10000 ms. A newly made ticker is not written to autoScrollJob, so
     * the caller that receives it is the one that can cancel it.
     */
    fun getAutoScrollJob(): ReceiveChannel<Unit> = autoScrollJob ?: ticker(10000L, 10000L)

    fun getHeroSlides() = heroSlides
    /**
     * Unlike getAutoScrollJob, this never creates a ticker; null means no channel is held.
     */
    fun getAutoScrollJobIfStarted(): ReceiveChannel<Unit>? = autoScrollJob

    /**
     * Base for every hero holder: it keeps the HomeView callback and turns an ActionType from the
     * layout or view model into the matching callback call. Subclasses supply showMoreInfo and may
     * override defaultTrackingEvent to report their view model's banner data.
     */
    abstract class HeroViewHolder<T : BaseViewModel>(view: View, private val callback: HomeView?) :
        BaseViewHolder<T>(view) {

        /** The view model this holder was last bound to; a field, beside BaseViewHolder's setViewModel. */
        @JvmField
        protected var viewModel: T? = null

        /**
         * Runs for ActionType.MORE_INFO, and only when the callback is non-null, so
         * implementations always receive a non-null HomeView.
         */
        abstract fun showMoreInfo(callback: HomeView)

        /**
         * Fallback banner data for the MORE menu, used when a subclass has no override or its view
         * model yields none.
         */
        protected open fun defaultTrackingEvent() =
            BannerInfo(null, null, null, "", "")

        /**
         * Routes through the two-argument form with a null slide, so the dial, SMS and email
         * intents are requested without a slide.
         */
        fun onAction(type: ActionType) = onHeroAction(type, null)

        /** The one-argument forms the hero view models' hosts are called by. */
        fun onHeroAction(type: ActionType) = onAction(type)

        /**
         * Another one-argument entry point; it also ends in onHeroAction(type, null).
         */
        fun onActionSelected(type: ActionType) = onAction(type)

        /**
         * Gives subclasses and view-model host methods access to the private callback, which may
         * be null.
         */
        fun getCallback(): HomeView? = callback

        /**
         * Maps each action to one HomeView call, and every branch does nothing when the callback
         * is null. Call, text and email fire only when HomeHeroManager returns an intent for the
         * slide. Action types not listed fall to the empty else branch.
         */
        fun onHeroAction(type: ActionType, slide: HeroSlide?) {
            when (type) {
                ActionType.MORE_INFO -> callback?.let { showMoreInfo(it) }
                ActionType.CALL_US -> {
                    HomeHeroManager.instance.getDialIntent(slide)?.let {
                        callback?.openCallAction(it)
                    }
                }
                ActionType.TEXT_US -> {
                    HomeHeroManager.instance.getSmsIntent(slide)?.let {
                        callback?.openSmsAction(it)
                    }
                }
                ActionType.EMAIL_US -> {
                    HomeHeroManager.instance.getEmailIntent(slide)?.let {
                        callback?.openEmail(it)
                    }
                }
                // Uses the web link of the current now-playing track. openUrl gets an empty string
                // when there is no track or no such link.
                ActionType.OPEN_WEBSITE -> callback?.openUrl(
                    TracksFeedRepo.currentNowPlaying?.getLinkUrlForType(TrackType.LinkType.WEB)
                        ?: ""
                )
                // Passes defaultTrackingEvent(), which several subclasses replace with their view
                // model's banner info, so the menu gets slide-specific data where it exists.
                ActionType.MORE -> callback?.showHeroMenu(defaultTrackingEvent(), slide)
                ActionType.RECORD_MESSAGE -> callback?.recordMessage()
                ActionType.WHATS_APP -> callback?.openWhatsApp()
                ActionType.SHARE -> callback?.share()
                else -> {}
            }
        }
    }

    /**
     * Default layout, also used for any HeroType without its own branch in onCreateViewHolder;
     * more-info does nothing here.
     */
    class Default1ViewHolder(private val binding: Default1Binding, callback: HomeView?) :
        HeroViewHolder<Default1VM>(binding.root, callback), Default1VM.HeroListener {

        override fun showMoreInfo(callback: HomeView) {
            // ignore
        }

        /**
         * Glide.with throws for a destroyed activity, so the clear is skipped in that case.
         * Otherwise the clear cancels any pending load into the image, so a reused view does not
         * show the previous slide's picture. The other holders follow the same pattern for their
         * own image views.
         */
        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2())
                Glide.with(context).clear(binding.image)
        }

        /**
         * All three steps serve a purpose. The field is read by some showMoreInfo overrides, the
         * host assignment makes the model's callbacks land on this holder, and the binding
         * variable is what the layout's expressions read. Every holder's bindViewModel follows
         * this shape.
         */
        fun bindViewModel(vm: Default1VM) {
            viewModel = vm
            vm.host = this
            binding.default1VM = vm
        }
    }

    /**
     * Image slide; it hosts its view model through the generic HostedViewModel.ViewModelHost
     * interface rather than through a model-specific one.
     */
    class Image1ViewHolder(private val binding: Image1Binding, callback: HomeView?) :
        HeroViewHolder<Image1VM>(binding.root, callback), HostedViewModel.ViewModelHost<Image1VM> {

        override fun showMoreInfo(callback: HomeView) {
            // ignore
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2())
                Glide.with(context).clear(binding.image)
        }

        fun bindViewModel(vm: Image1VM) {
            viewModel = vm
            vm.host = this
            binding.vm = vm
        }
    }

    /**
     * Holder for HeroType.LATEST_PODCAST_THEME_1; its view model can request downloads through
     * openDownload.
     */
    class ElleNix1ViewHolder(
        private val binding: ElleNix1Binding,
        callback: HomeView?
    ) : HeroViewHolder<ElleNix1VM>(binding.root, callback), ElleNix1VM.Host {

        /**
         * Plays the on-demand item held by the bound model's item view model. Nothing happens
         * before the first bind or when any step in the chain yields null.
         */
        override fun showMoreInfo(callback: HomeView) {
            viewModel?.getOdItemVM()?.odItem?.let { callback.playOnDemand(it) }
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2()) {
                Glide.with(context).clear(binding.badge)
                Glide.with(context).clear(binding.artwork)
            }
        }

        /**
         * Forwards the model's download request to the HomeView; the request is dropped when there
         * is no callback.
         */
        override fun openDownload(downloadRequest: DownloadRequest) {
            getCallback()?.startDownload(downloadRequest)
        }

        fun bindViewModel(vm: ElleNix1VM) {
            viewModel = vm
            vm.host = this
            binding.vm = vm
        }
    }

    class WebLink1ViewHolder(private val binding: WebLink1Binding, callback: HomeView?) :
        HeroViewHolder<WebLink1VM>(binding.root, callback), WebLink1VM.View {

        /**
         * Leaves opening the link to the bound view model and hands it the callback; nothing
         * happens before the first bind.
         */
        override fun showMoreInfo(callback: HomeView) {
            viewModel?.openLink(callback)
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2())
                Glide.with(context).clear(binding.image)
        }

        fun bindViewModel(vm: WebLink1VM) {
            viewModel = vm
            vm.host = this
            binding.webLink1VM = vm
        }
    }

    class Podcasts1ViewHolder(private val binding: Podcasts1Binding, callback: HomeView?) :
        HeroViewHolder<Podcasts1VM>(binding.root, callback), Podcasts1VM.Navigator {

        override fun showMoreInfo(callback: HomeView) {
            // Acts on whatever PlayerManager is currently serving, not on this slide. An on-demand
            // item is played, and an episode opens the schedule at its day and at its index in
            // that day's list; indexOf gives -1 if the list lacks it. Any other service, or null,
            // does nothing.
            when (val item = PlayerManager.currentService) {
                is ODItem -> callback.playOnDemand(item)
                is Episode -> callback.openScheduleEpisode(
                    item.dayOfTheYear,
                    ScheduleFeedRepo.getEpisodesForDay(item.dayOfTheYear).indexOf(item)
                )
            }
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2()) {
                Glide.with(context).clear(binding.logo)
                Glide.with(context).clear(binding.artwork)
            }
        }

        fun bindViewModel(vm: Podcasts1VM) {
            viewModel = vm
            vm.host = this
            binding.viewModel = vm
        }
    }

    class Tracks1ViewHolder(private val binding: Tracks1ItemBinding, callback: HomeView?) :
        HeroViewHolder<Tracks1VM>(binding.root, callback), Tracks1VM.Navigator {

        override fun showMoreInfo(callback: HomeView) {
            // ignore
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2()) {
                Glide.with(context).clear(binding.heroImageView)
                Glide.with(context).clear(binding.iconView)
            }
        }

        /**
         * Reads banner info from the binding's variable, which bindViewModel sets. It falls back
         * to the base event before binding or when the model has no banner info.
         */
        override fun defaultTrackingEvent() =
            binding.viewModel?.bannerInfo ?: super.defaultTrackingEvent()

        fun bindViewModel(vm: Tracks1VM) {
            viewModel = vm
            vm.host = this
            binding.viewModel = vm
        }
    }

    class Schedule1ViewHolder(private val binding: Schedule1Binding, callback: HomeView?) :
        HeroViewHolder<Schedule1VM>(binding.root, callback), Schedule1VM.Navigator {

        /**
         * Opens the schedule at the show currently airing, located by its index among that day's
         * episodes; nothing happens when there is no current show.
         */
        override fun showMoreInfo(callback: HomeView) {
            ScheduleFeedRepo.currentShow?.let { show ->
                callback.openScheduleEpisode(
                    show.dayOfTheYear,
                    ScheduleFeedRepo.getEpisodesForDay(show.dayOfTheYear).indexOf(show)
                )
            }
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2())
                Glide.with(context).clear(binding.imageView)
        }

        override fun defaultTrackingEvent() =
            binding.viewModel?.bannerInfo ?: super.defaultTrackingEvent()

        fun bindViewModel(vm: Schedule1VM) {
            viewModel = vm
            vm.host = this
            binding.viewModel = vm
        }
    }

    /**
     * Extends ServiceViewHolder, so more-info follows that class's playing-state logic.
     */
    class NowPlaying1ViewHolder(private val binding: NowPlaying1Binding, callback: HomeView?) :
        ServiceViewHolder<NowPlaying1VM>(binding.root, callback), NowPlaying1VM.Host {

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2()) {
                Glide.with(context).clear(binding.icon)
                Glide.with(context).clear(binding.logo)
            }
        }

        /**
         * Uses the model's playback info as the banner data for the MORE menu.
         */
        override fun defaultTrackingEvent() =
            binding.viewModel?.getPlaybackInfo() ?: super.defaultTrackingEvent()

        fun bindViewModel(vm: NowPlaying1VM) {
            viewModel = vm
            vm.host = this
            binding.viewModel = vm
        }
    }

    /**
     * Inherits more-info from ServiceViewHolder and clears all three image views on recycle, so
     * none keeps a previous slide's image.
     */
    class NowPlaying2ViewHolder(private val binding: NowPlaying2Binding, callback: HomeView?) :
        ServiceViewHolder<NowPlaying2VM>(binding.root, callback), NowPlaying2VM.Callback {

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2()) {
                Glide.with(context).clear(binding.stationLogo)
                Glide.with(context).clear(binding.backgroundImage)
                Glide.with(context).clear(binding.artImage)
            }
        }

        override fun defaultTrackingEvent() =
            binding.viewModel?.bannerInfo ?: super.defaultTrackingEvent()

        fun bindViewModel(vm: NowPlaying2VM) {
            viewModel = vm
            vm.host = this
            binding.viewModel = vm
        }
    }

    /**
     * Extends ServiceViewHolder but overrides showMoreInfo to do nothing.
     */
    class NowPlaying3ViewHolder(private val binding: NowPlaying3Binding, callback: HomeView?) :
        ServiceViewHolder<NowPlaying3VM>(binding.root, callback), NowPlaying3VM.Navigator {

        override fun showMoreInfo(callback: HomeView) {
            // ignore
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2()) {
                Glide.with(context).clear(binding.heroImage)
                Glide.with(context).clear(binding.trackArt)
                Glide.with(context).clear(binding.heroThumbnail)
            }
        }

        /**
         * Builds fresh banner info from the model each time the MORE menu opens, rather than
         * reading a stored property.
         */
        override fun defaultTrackingEvent() =
            binding.viewModel?.buildBannerInfo() ?: super.defaultTrackingEvent()

        fun bindViewModel(vm: NowPlaying3VM) {
            viewModel = vm
            vm.host = this
            binding.viewModel = vm
        }
    }

    /**
     * Holder for HeroType.DEFAULT_THEME_2, inflated from the hero options layout.
     */
    class Default2ViewHolder(private val binding: HomeHeroOptionsBinding, callback: HomeView?) :
        HeroViewHolder<Default2VM>(binding.root, callback), Default2VM.Default2Navigator {

        override fun showMoreInfo(callback: HomeView) {
            // ignore
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2())
                Glide.with(context).clear(binding.backgroundImage)
        }

        fun bindViewModel(vm: Default2VM) {
            viewModel = vm
            vm.host = this
            binding.vm = vm
        }
    }

    class Video1ViewHolder(private val binding: Video1Binding, callback: HomeView?) :
        HeroViewHolder<Video1VM>(binding.root, callback), Video1VM.View {

        override fun showMoreInfo(callback: HomeView) {
            // ignore
        }

        /**
         * Only the base recycle step runs; no Glide request is cleared for this layout.
         */
        override fun onViewRecycled() {
            super.onViewRecycled()
        }

        /**
         * Opens the share sheet with the slide's video URL, its title, and its url as the
         * deeplink; this is skipped when there is no callback.
         */
        override fun openSlide(slide: HeroSlide) {
            super.getCallback()?.openShareSheet(
                url = slide.videoUrl,
                title = slide.title,
                deeplink = slide.url,
                extension = true
            )
        }

        fun bindViewModel(vm: Video1VM) {
            viewModel = vm
            vm.host = this
            // Unlike the other holders, this one goes through the binding's own bindViewModel
            // instead of a variable setter.
            binding.bindViewModel(vm)
        }
    }

    /**
     * Now-playing layout for the second home design; it inherits ServiceViewHolder's more-info
     * behaviour.
     */
    class HomeTwoNowPlayingViewHolder(
        private val binding: HomeTwoNowPlayingBinding,
        callback: HomeView?
    ) :
        ServiceViewHolder<HomeTwoNowPlayingVM>(binding.root, callback),
        HomeTwoNowPlayingVM.HomeTwoNowPlayingNavigator {

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2())
                Glide.with(context).clear(binding.icon)

        }

        override fun defaultTrackingEvent() =
            binding.vm?.bannerInfo ?: super.defaultTrackingEvent()

        fun bindViewModel(vm: HomeTwoNowPlayingVM) {
            viewModel = vm
            vm.host = this
            binding.vm = vm
        }
    }

    class HomeTwoVideoViewHolder(private val binding: HomeTwoVideoBinding, callback: HomeView?) :
        HeroViewHolder<HomeTwoVideoVM>(binding.root, callback), HomeTwoVideoVM.HomeTwoVideoNavigator {

        override fun showMoreInfo(callback: HomeView) {
            // ignore
        }

        /**
         * Same share-sheet call as Video1ViewHolder.openSlide.
         */
        override fun openSlide(slide: HeroSlide) {
            super.getCallback()?.openShareSheet(
                url = slide.videoUrl,
                title = slide.title,
                deeplink = slide.url,
                extension = true
            )
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            val context = binding.root.context
            if (!context.isDestroyed2())
                Glide.with(context).clear(binding.artwork)
        }

        override fun defaultTrackingEvent() = binding.vm?.bannerInfo ?: super.defaultTrackingEvent()

        fun bindViewModel(vm: HomeTwoVideoVM) {
            viewModel = vm
            vm.host = this
            binding.vm = vm
        }
    }

    /**
     * Shared more-info behaviour for the now-playing layouts, chosen by the current playback
     * state.
     */
    abstract class ServiceViewHolder<T : BaseViewModel>(view: View, callback: HomeView?) :
        HeroViewHolder<T>(view, callback) {

        /**
         * When MetaDataRepo reports a playing state, opens the schedule at the current show.
         * Otherwise it acts on PlayerManager's current service, playing an on-demand item or
         * opening an episode's day and index. If the chosen source is null or of another type,
         * nothing happens.
         */
        override fun showMoreInfo(callback: HomeView) {
            if (MetaDataRepo.isPlayingState(MetaDataRepo.currentState)) {
                ScheduleFeedRepo.currentShow?.let { show ->
                    callback.openScheduleEpisode(
                        show.dayOfTheYear,
                        ScheduleFeedRepo.getEpisodesForDay(show.dayOfTheYear).indexOf(show)
                    )
                }
            } else {
                when (val item = PlayerManager.currentService) {
                    is ODItem -> callback.playOnDemand(item)
                    is Episode -> callback.openScheduleEpisode(
                        item.dayOfTheYear,
                        ScheduleFeedRepo.getEpisodesForDay(item.dayOfTheYear).indexOf(item)
                    )
                }
            }
        }
    }

    companion object {}


    /**
     * viewType is a HeroType ordinal from getItemViewType; a value outside the enum's range would
     * throw in values()[viewType]. Every branch inflates with attachToParent false, because
     * RecyclerView attaches the item itself. Each branch casts to the layout's generated binding
     * class and applies lifecycleOwner so that LiveData in the layout follows it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeroViewHolder<out BaseViewModel> {
        val inflater = LayoutInflater.from(parent.context)
        return when (HeroType.values()[viewType]) {
            HeroType.DEFAULT_THEME_2 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, LayoutIds.home_hero_default2, parent, false
                ) as HomeHeroOptionsBinding
                binding.lifecycleOwner = lifecycleOwner
                Default2ViewHolder(binding, callback)
            }
            HeroType.NOW_PLAYING_THEME_1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_now_playing1,
                    parent,
                    false
                ) as NowPlaying1Binding
                binding.lifecycleOwner = lifecycleOwner
                NowPlaying1ViewHolder(binding, callback)
            }
            HeroType.NOW_PLAYING_THEME_2 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_now_playing2,
                    parent,
                    false
                ) as NowPlaying2Binding
                binding.lifecycleOwner = lifecycleOwner
                NowPlaying2ViewHolder(binding, callback)
            }
            HeroType.NOW_PLAYING_THEME_3 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_now_playing3,
                    parent,
                    false
                ) as NowPlaying3Binding
                binding.lifecycleOwner = lifecycleOwner
                NowPlaying3ViewHolder(binding, callback)
            }
            HeroType.SCHEDULE_THEME_1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, LayoutIds.home_hero_schedule1, parent, false
                ) as Schedule1Binding
                binding.lifecycleOwner = lifecycleOwner
                Schedule1ViewHolder(binding, callback)
            }
            HeroType.TRACKS_THEME_1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_tracks1,
                    parent,
                    false
                ) as Tracks1ItemBinding
                binding.lifecycleOwner = lifecycleOwner
                Tracks1ViewHolder(binding, callback)
            }
            HeroType.VIDEO -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_video1,
                    parent,
                    false
                ) as Video1Binding
                binding.lifecycleOwner = lifecycleOwner
                Video1ViewHolder(binding, callback)
            }
            HeroType.HOME_TWO_NOW_PLAYING -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_two_hero_now_playing,
                    parent,
                    false
                ) as HomeTwoNowPlayingBinding
                binding.lifecycleOwner = lifecycleOwner
                HomeTwoNowPlayingViewHolder(binding, callback)
            }
            HeroType.HOME_TWO_VIDEO -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, LayoutIds.home_two_hero_video, parent, false
                ) as HomeTwoVideoBinding
                binding.lifecycleOwner = lifecycleOwner
                HomeTwoVideoViewHolder(binding, callback)
            }
            HeroType.PODCASTS_THEME_1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_podcasts1,
                    parent,
                    false
                ) as Podcasts1Binding
                binding.lifecycleOwner = lifecycleOwner
                Podcasts1ViewHolder(binding, callback)
            }
            HeroType.WEBLINK_THEME_1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_weblink1,
                    parent,
                    false
                ) as WebLink1Binding
                binding.lifecycleOwner = lifecycleOwner
                WebLink1ViewHolder(binding, callback)
            }
            HeroType.LATEST_PODCAST_THEME_1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_elle_nix1,
                    parent,
                    false
                ) as ElleNix1Binding
                binding.lifecycleOwner = lifecycleOwner
                ElleNix1ViewHolder(binding, callback)
            }
            HeroType.IMAGE_THEME_1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    LayoutIds.home_hero_image1,
                    parent,
                    false
                ) as Image1Binding
                binding.lifecycleOwner = lifecycleOwner
                Image1ViewHolder(binding, callback)
            }
            else -> {
                // Any HeroType without its own branch above lands here and gets the default1
                // layout.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, LayoutIds.home_hero_default1, parent, false
                ) as Default1Binding
                binding.lifecycleOwner = lifecycleOwner
                Default1ViewHolder(binding, callback)
            }
        }
    }

    /**
     * Returns early on an empty list, so rem never divides by zero. The slide index wraps: with 3
     * slides, position 4 binds slide 1, and positions below getItemCount map to themselves. Each
     * branch loads the slide into a view model of the holder's type inside apply before handing it
     * over, so the binding first sees a model that already has its slide.
     */
    override fun onBindViewHolder(
        holder: HeroViewHolder<out BaseViewModel>,
        position: Int
    ) {
        if (heroSlides.isEmpty()) return
        val slide = heroSlides[position.rem(heroSlides.size)]
        when (holder) {
            is Default1ViewHolder -> holder.bindViewModel(
                viewModel(Default1VM::class).apply { bind(slide) }
            )
            is ElleNix1ViewHolder -> holder.bindViewModel(
                viewModel(ElleNix1VM::class).apply { load(slide) }
            )
            is WebLink1ViewHolder -> holder.bindViewModel(
                viewModel(WebLink1VM::class).apply { setSlide(slide) }
            )
            is Tracks1ViewHolder -> holder.bindViewModel(
                viewModel(Tracks1VM::class).apply { setHeroSlide(slide) }
            )
            is Podcasts1ViewHolder -> holder.bindViewModel(
                viewModel(Podcasts1VM::class).apply { setHeroSlide(slide) }
            )
            is Schedule1ViewHolder -> holder.bindViewModel(
                viewModel(Schedule1VM::class).apply { setHeroSlide(slide) }
            )
            is Image1ViewHolder -> holder.bindViewModel(
                viewModel(Image1VM::class).apply { setHeroSlide(slide) }
            )
            is NowPlaying1ViewHolder -> holder.bindViewModel(
                viewModel(NowPlaying1VM::class).apply { bind(slide) }
            )
            is NowPlaying2ViewHolder -> holder.bindViewModel(
                viewModel(NowPlaying2VM::class).apply { bindHeroSlide(slide) }
            )
            is NowPlaying3ViewHolder -> holder.bindViewModel(
                viewModel(NowPlaying3VM::class).apply { bindSlide(slide) }
            )
            is Default2ViewHolder -> holder.bindViewModel(
                viewModel(Default2VM::class).apply { bindSlide(slide) }
            )
            is Video1ViewHolder -> holder.bindViewModel(
                viewModel(Video1VM::class).apply { setSlide(slide) }
            )
            is HomeTwoNowPlayingViewHolder -> holder.bindViewModel(
                viewModel(HomeTwoNowPlayingVM::class).apply { bindSlide(slide) }
            )
            is HomeTwoVideoViewHolder -> holder.bindViewModel(
                viewModel(HomeTwoVideoVM::class).apply { bindSlide(slide) }
            )
        }
    }

    /**
     * Passes recycling on to the holder, whose override clears its Glide targets.
     */
    override fun onViewRecycled(holder: HeroViewHolder<out BaseViewModel>) {
        holder.onViewRecycled()
    }

    /**
     * HeroSlideDiffCallback gets the new list first and the current list second, and calculateDiff
     * runs on the calling thread. The field is replaced before dispatchUpdatesTo because
     * dispatching issues notify calls, and the rebinds and item counts they trigger must already
     * read the new list.
     */
    fun submitSlides(newList: List<HeroSlide>) {
        val heroSlideDiffCallback = HeroSlideDiffCallback(newList, heroSlides)
        val diffResult = DiffUtil.calculateDiff(heroSlideDiffCallback)
        heroSlides = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return heroSlides.size
    }

    /**
     * Returns the ordinal of the slide's type, which onCreateViewHolder maps back to a HeroType;
     * for example, a slide typed HeroType.VIDEO yields HeroType.VIDEO.ordinal. A slide with no
     * type takes the base class's value, and an empty list gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (heroSlides.isEmpty()) 0
        else heroSlides[position.rem(heroSlides.size)].type?.ordinal ?: super.getItemViewType(
            position
        )
    }
}
