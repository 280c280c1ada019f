/*
 * Drives a RecyclerView whose rows each show one search category in a themed layout, binding every
 * row to a SearchVM obtained from ViewModelHelper with this adapter as host. The view model
 * reports user actions through the SearchVM.SearchView2 methods, and the adapter forwards each one
 * to a StationFeatureListener. Result LiveData from SearchRepo is observed against the lifecycle
 * owner so the view model can refresh its result flags. After onBindViewModel clears the context,
 * lifecycle owner and callback, forwarded events go nowhere and new bindings get a null owner.
 * submitList replaces the data and sends DiffUtil-driven change notifications.
 */
package app.feature2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import app.core.internal.ViewModelHelper
import app.generated.R.layout as LayoutIds
import app.search.SearchRepo
import app.shell.TransitionProvider
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.databinding.SearchBinding as SearchThemeOneBinding
import app.databinding.SearchBinding2 as SearchThemeThreeBinding
import app.databinding.SearchFragmentBinding as SearchThemeTwoBinding
import com.renvolia.templateapp.viewmodel.adapter.search.SearchVM
import share.DialerIntent
import share.EmailSender

class SearchAdapter(private var context: Context?,
                    private var lifecycleOwner: LifecycleOwner?,
                    private val layout: Startup.LayoutType,
                    private val style: Styles.Style,
                    private var features: List<SearchRepo.SearchCategory>,
                    callback: StationFeatureListener?)
    : BaseRecyclerView.BaseAdapter<SearchAdapter.SearchHolder>(), SearchVM.SearchView2 {

    /**
     * Anyone can read this, but only the adapter can reassign it. onBindViewModel sets it to null,
     * which turns every forwarding method and scroll listener below into a no-op.
     */
    var callback: StationFeatureListener? = callback
        private set

    override fun getItemCount() = features.size

    /**
     * Relies on getItemCount, so a position outside features throws rather than returning null.
     */
    private fun getFeature(position: Int) = features[position]

    /**
     * Records which view model already has the six SearchRepo observers attached, so binding the
     * same instance again does not register another six.
     */
    private var observedVm: SearchVM? = null

    // Refresh the view model's result flags whenever any of the search result lists changes
    private fun observeViewModel(vm: SearchVM) {
        // This is an identity check: the first call, or a different instance, goes on to attach
        // observers.
        if (observedVm === vm) return
        // With no lifecycle owner, for example after onBindViewModel, nothing is observed and
        // observedVm is left unchanged. A later call that has an owner would therefore still
        // attach the observers.
        lifecycleOwner?.let { o ->
            observedVm = vm
            SearchRepo.apply {
                getStationsLiveData().observe(o) { vm.updateResultFlags() }
                getTracksLiveData().observe(o) { vm.updateResultFlags() }
                getFeedsLiveData().observe(o) { vm.updateResultFlags() }
                getEpisodesLiveData().observe(o) { vm.updateResultFlags() }
                getNewsLiveData().observe(o) { vm.updateResultFlags() }
                getVideosLiveData().observe(o) { vm.updateResultFlags() }
            }
        }
    }

    /**
     * Releases the context, lifecycle owner and callback. Afterwards observeViewModel attaches
     * nothing, newly inflated bindings receive a null lifecycle owner, and every forwarding method
     * does nothing.
     */
    override fun onBindViewModel() {
        context = null
        lifecycleOwner = null
        callback = null
    }

    /**
     * A null feature is dropped here instead of reaching the listener.
     */
    override fun showFeature(feature: Startup.Station.Feature?) {
        feature?.let { callback?.onFeatureSelected(it) }
    }

    override fun onStationClicked(station: Startup.Station, transitionProvider: TransitionProvider?) {
        callback?.onStationClick(station, transitionProvider)
    }

    /**
     * News items and YouTube items (onYouTubeClicked below) both end up in the listener's
     * onItemClick.
     */
    override fun onNewsClicked(item: NewsItem) {
        callback?.onItemClick(item)
    }

    /**
     * A track click is routed to shareTrack on the listener.
     */
    override fun onTrackClicked(track: TrackType) {
        callback?.shareTrack(track)
    }

    override fun openOnDemand(odItem: ODItem) {
        callback?.onItemSelected(odItem)
    }

    override fun onYouTubeClicked(youTubeItem: YouTubeItem) {
        callback?.onItemClick(youTubeItem)
    }

    /**
     * The feed and feature pair reaches the listener as onChannelSelected.
     */
    override fun onFeatureSelected(channel: Startup.Station.Feed, feature: Startup.Station.Feature) {
        callback?.onChannelSelected(channel, feature)
    }

    override fun openUrl(url: String) {
        callback?.openLink(url)
    }

    override fun onMoreRequested() {
        callback?.onMoreRequested()
    }

    override fun callNumber(telephone: DialerIntent) {
        callback?.dialNumber(telephone)
    }

    override fun textNumber(telephone: DialerIntent) {
        callback?.sendSms(telephone)
    }

    override fun sendEmail(email: EmailSender) {
        callback?.sendEmail(email)
    }

    override fun showMetadataActions(metadata: BannerInfo, actions: List<BannerAction>) {
        callback?.showActionSheet(metadata, actions)
    }

    /**
     * The diff is computed against the current list, then features is replaced before
     * dispatchUpdatesTo. Dispatching first would let RecyclerView query getItemCount and
     * getFeature against the stale list. The arguments go in the (new, old) order that
     * FeatureDiffCallback's constructor expects. The diff runs on the calling thread.
     */
    fun submitList(newList: List<SearchRepo.SearchCategory>) {
        DiffUtil.calculateDiff(FeatureDiffCallback(newList, features)).also { diff ->
            features = newList
            diff.dispatchUpdatesTo(this)
        }
    }

    /**
     * The host and the filter (this adapter's layout plus the row's category) are set before
     * observers are attached and before the holder receives the view model, so the binding always
     * gets a configured view model.
     */
    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val feature = getFeature(position)
        val vm = ViewModelHelper.getViewModel(this, SearchVM::class)
        vm.setHost(this)
        vm.setFilter(layout, feature)
        // Observation is attached once for the shared view model, not on every bind.
        observeViewModel(vm)
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The layout fixed at construction picks the binding: THEME_THREE and THEME_TWO have their
        // own layouts, and every other LayoutType falls back to the theme-one layout. viewType is
        // ignored, so all rows in one adapter share a layout.
        return when (layout) {
            Startup.LayoutType.THEME_THREE -> {
                val binding = DataBindingUtil.inflate<SearchThemeThreeBinding>(inflater, LayoutIds.search_theme_three, parent, false)
                // The owner goes to the binding both through setOwner and as its lifecycleOwner. A
                // null owner, as after onBindViewModel, is passed through unchanged.
                binding.setOwner(lifecycleOwner)
                binding.lifecycleOwner = lifecycleOwner
                // Every scroll state change, including settling to idle, asks the callback to
                // react (onResultsScrolled).
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        callback?.onResultsScrolled()
                    }
                })
                ThemeThreeHolder(binding)
            }
            Startup.LayoutType.THEME_TWO -> {
                val binding = DataBindingUtil.inflate<SearchThemeTwoBinding>(inflater, LayoutIds.search_theme_two, parent, false)
                // Unlike theme three, this binding only gets its lifecycleOwner set.
                binding.lifecycleOwner = lifecycleOwner
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        callback?.onResultsScrolled()
                    }
                })
                ThemeTwoHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<SearchThemeOneBinding>(inflater, LayoutIds.search_theme_one, parent, false)
                binding.bindLifecycleOwner(lifecycleOwner)
                binding.lifecycleOwner = lifecycleOwner
                // Theme one's nested list is named resultsList, so the scroll listener is attached
                // there instead of to recyclerView.
                binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        callback?.onResultsScrolled()
                    }
                })
                ThemeOneHolder(binding)
            }
        }
    }

    /**
     * A common base lets onBindViewHolder call setViewModel without knowing the theme, while each
     * subclass pushes the view model into its own binding.
     */
    abstract class SearchHolder(view: View) : BaseRecyclerView.BaseViewHolder<SearchVM>(view)

    /**
     * Each theme's binding exposes the view model under a different setter (setSearchVm,
     * setViewModel, setVm), so there is one holder class per theme.
     */
    class ThemeOneHolder(private val binding: SearchThemeOneBinding) : SearchHolder(binding.root) {

        override fun setViewModel(vm: SearchVM) {
            super.setViewModel(vm)
            binding.setSearchVm(vm)
        }
    }

    class ThemeTwoHolder(private val binding: SearchThemeTwoBinding) : SearchHolder(binding.root) {

        override fun setViewModel(vm: SearchVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }
    }

    class ThemeThreeHolder(private val binding: SearchThemeThreeBinding) : SearchHolder(binding.root) {

        override fun setViewModel(vm: SearchVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }
    }

}
