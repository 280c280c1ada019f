/*
 * Shows one row per startup feature in a RecyclerView, binding each row to a VeltaRioVM obtained
 * through ViewModelHelper, and relays every event those view models report to a VeltaRioCallback.
 * Rows for internal adverts use the theme-three layout, and the other rows pick theme one, two or
 * three from the layout type given at construction. submitFeatures swaps the list through a
 * DiffUtil diff built with FeatureDiffCallback and keeps the scroll state. Holders keep their view
 * model until they are recycled, and then call its onActivated.
 */
package app.dranovik

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.internal.ViewModelHelper
import app.shell.TransitionProvider
import app.social.SocialLink
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.databinding.VeltaRioBinding as HomeVeltaRioThemeOneBinding
import app.databinding.VeltaRioBinding5 as HomeVeltaRioThemeThreeBinding
import app.databinding.VeltaRioBinding3 as HomeVeltaRioThemeTwoBinding
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM
import aim.ui.ext.BaseRecyclerView
import share.DialerIntent
import share.EmailSender

class VeltaRioAdapter(private var context: Context?,
                         private var lifecycleOwner: LifecycleOwner?,
                         private val layout: Startup.LayoutType,
                         private val style: Styles.Style,
                         private var features: List<Startup.Station.Feature>,
                         private var callback: VeltaRioCallback?)
    : BaseRecyclerView.BaseAdapter<VeltaRioAdapter.ContentViewHolder>(), VeltaRioVM.VeltaRioListener {

    /**
     * Stored when the adapter is attached, so submitFeatures can save and restore the layout
     * manager's state; while it is null those steps do nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list, so callers must
     * stay below getItemCount.
     */
    private fun getFeature(position: Int) = features[position]

    /**
     * Drops the adapter's references to context, owner and callback. After this every relay below
     * does nothing because of its safe call, and holders created later get a null lifecycle owner.
     */
    override fun onBindViewModel() {
        context = null
        lifecycleOwner = null
        callback = null
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val feature = getFeature(position)
        // Making the adapter the host routes the view model's events to the VeltaRioListener
        // overrides below, which pass them on to the callback.
        holder.setViewModel(ViewModelHelper.getViewModel(this@VeltaRioAdapter, VeltaRioVM::class).apply {
            setHost(this@VeltaRioAdapter)
            bind(layout, feature)
        })
    }

    /**
     * getItemViewType returns only these two ordinals; for item belts the theme comes from layout,
     * not from the view type.
     */
    enum class ItemType { CONTENT_ITEM_BELT, CONTENT_ADVERT_BELT }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Advert rows ignore layout, so an advert in a theme-one or theme-two list still uses the
        // theme-three binding.
        return if (viewType == ItemType.CONTENT_ADVERT_BELT.ordinal) {
            ThemeThreeViewHolder(
                    DataBindingUtil.inflate<HomeVeltaRioThemeThreeBinding>(inflater,
                            R.layout.home_content_belt_theme_three,
                            parent,
                            false).apply {
                        setOwner(this@VeltaRioAdapter.lifecycleOwner)
                        // Setting the binding's lifecycleOwner lets LiveData expressions in the
                        // layout update while that owner is active; with a null owner they are not
                        // observed.
                        lifecycleOwner = this@VeltaRioAdapter.lifecycleOwner
                    })
        } else when (layout) {
            Startup.LayoutType.THEME_THREE ->
                ThemeThreeViewHolder(
                        DataBindingUtil.inflate<HomeVeltaRioThemeThreeBinding>(inflater,
                                R.layout.home_content_belt_theme_three,
                                parent,
                                false).apply {
                            setOwner(this@VeltaRioAdapter.lifecycleOwner)
                            lifecycleOwner = this@VeltaRioAdapter.lifecycleOwner
                        })
            Startup.LayoutType.THEME_TWO ->
                ThemeTwoViewHolder(
                        DataBindingUtil.inflate<HomeVeltaRioThemeTwoBinding>(inflater,
                                R.layout.home_content_belt_theme_two,
                                parent,
                                false).apply {
                            setOwner(this@VeltaRioAdapter.lifecycleOwner)
                            lifecycleOwner = this@VeltaRioAdapter.lifecycleOwner
                        })
            else ->
                ThemeOneViewHolder(
                        DataBindingUtil.inflate<HomeVeltaRioThemeOneBinding>(inflater,
                                R.layout.home_content_belt_theme_one,
                                parent,
                                false).apply {
                            setLifecycleOwner(this@VeltaRioAdapter.lifecycleOwner)
                            lifecycleOwner = this@VeltaRioAdapter.lifecycleOwner
                        })
        }
    }

    override fun getItemCount(): Int = features.size

    override fun getItemViewType(position: Int): Int {
        // Example: a feature of type ADVERT_INTERNAL gives ordinal 1 (CONTENT_ADVERT_BELT), and
        // every other type gives 0.
        return if (getFeature(position).type == Startup.FeatureType.ADVERT_INTERNAL)
            ItemType.CONTENT_ADVERT_BELT.ordinal else ItemType.CONTENT_ITEM_BELT.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only the most recently attached RecyclerView is kept.
        this.recyclerView = recyclerView
    }

    // Keeps the scroll position while the diff is applied.
    fun submitFeatures(newList: List<Startup.Station.Feature>) {
        // The state is saved before updates are dispatched, because inserts or removals above the
        // visible rows can shift the scroll position; it is restored once the updates are applied.
        val layoutState = recyclerView?.layoutManager?.onSaveInstanceState()
        // New list first and old list second, to match FeatureDiffCallback's constructor.
        // calculateDiff runs on the calling thread, and rows are matched by feature id.
        val diffResult = DiffUtil.calculateDiff(FeatureDiffCallback(newList, features))
        // The list must be replaced before dispatchUpdatesTo, because the notify calls it makes
        // lead RecyclerView to read getItemCount and bind rows, and those must see the new list.
        features = newList
        diffResult.dispatchUpdatesTo(this@VeltaRioAdapter)
        recyclerView?.layoutManager?.onRestoreInstanceState(layoutState)
    }

    /**
     * This relay and the ones below each forward one listener event to a single callback method;
     * while the callback is null the event is dropped.
     */
    override fun onFeatureOpened(feature: Startup.Station.Feature) {
        callback?.onFeatureSelected(feature)
    }

    override fun onStationClicked(station: Startup.Station, transitionProvider: TransitionProvider?) {
        callback?.onStationClick(station, transitionProvider)
    }

    override fun onEpisodeClicked(item: Episode) {
        callback?.onEpisodeClicked(item)
    }

    override fun onOnDemandClicked(odItem: ODItem) {
        // An on-demand click reaches the callback as onItemSelected.
        callback?.onItemSelected(odItem)
    }

    override fun onNewsClicked(item: NewsItem) {
        // News and YouTube items both go to onItemClick, and the argument type picks the overload.
        callback?.onItemClick(item)
    }

    override fun onYouTubeClicked(item: YouTubeItem) {
        callback?.onItemClick(item)
    }

    override fun onMetadataActions(metadata: BannerInfo, actions: List<BannerAction>) {
        callback?.showActionSheet(metadata, actions)
    }

    override fun onUrl(url: String) {
        callback?.openLink(url)
    }

    override fun onTelephoneClicked(telephone: DialerIntent) {
        callback?.dialNumber(telephone)
    }

    override fun onEmailClicked(email: EmailSender) {
        callback?.sendEmail(email)
    }

    override fun onSmsClicked(telephone: DialerIntent) {
        callback?.sendSms(telephone)
    }

    override fun onTrackClicked(track: TrackType) {
        // A track click reaches the callback as shareTrack.
        callback?.shareTrack(track)
    }

    override fun onMoreRequested() {
        callback?.onMoreRequested()
    }

    override fun onLinkClicked(link: Startup.Station.Link, feature: Startup.Station.Feature) {
        callback?.onLinkSelected(link, feature)
    }

    override fun onSocialProfile(socialProfile: SocialLink) {
        callback?.onProfileClicked(socialProfile)
    }

    override fun onFeedClicked(channel: Startup.Station.Feed, feature: Startup.Station.Feature) {
        callback?.onChannelSelected(channel, feature)
    }

    override fun onSocialClicked(socialItem: SocialItem, feature: Startup.Station.Feature) {
        callback?.onSocialItemClick(socialItem, feature)
    }

    class ThemeOneViewHolder(private val binding: HomeVeltaRioThemeOneBinding)
        : VeltaRioAdapter.ContentViewHolder(binding.root) {

        /**
         * Theme one's binding names its variable veltaRioVM, while the other themes use vm.
         */
        override fun setViewModel(vm: VeltaRioVM) {
            // The base call stores the view model so that release can notify it when the row is
            // recycled; the binding only receives it for the layout.
            super.setViewModel(vm)
            binding.setVeltaRioVM(vm)
        }

        override fun release() {
            super.release()
        }
    }

    class ThemeTwoViewHolder(private val binding: HomeVeltaRioThemeTwoBinding)
        : VeltaRioAdapter.ContentViewHolder(binding.root) {

        override fun setViewModel(vm: VeltaRioVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }

        override fun release() {
            super.release()
        }
    }

    class ThemeThreeViewHolder(private val binding: HomeVeltaRioThemeThreeBinding)
        : VeltaRioAdapter.ContentViewHolder(binding.root) {

        override fun setViewModel(vm: VeltaRioVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }

        override fun release() {
            super.release()
        }
    }

    /**
     * Shared base holder so every theme's holder can be bound with a VeltaRioVM.
     */
    abstract class ContentViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<VeltaRioVM>(view) {

        /**
         * Set by setViewModel and cleared by release, so it is non-null only while a row is bound.
         */
        private var viewModel: VeltaRioVM? = null

        override fun setViewModel(vm: VeltaRioVM) {
            viewModel = vm
        }

        /**
         * Lets the row's belt go: its view model's onActivated disposes the belt, which stops the
         * belt's feed observers (FeedController.stopObservingAll through clearAdapter).
         */
        override fun release() {
            // Because of the safe call, a release before any bind, or a second release, does
            // nothing.
            viewModel?.onActivated()
            // Cleared so the recycled holder no longer references the view model, and a repeated
            // release cannot call onActivated twice.
            viewModel = null
        }

        // A row is recycled when it scrolls away and when the belt list drops this adapter.
        override fun onRecycled() {
            super.onRecycled()
            // Runs after the base handling, so every recycled row releases its view model.
            release()
        }
    }
}
