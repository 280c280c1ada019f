/*
 * Displays up to maxSize stations in a RecyclerView, inflating one of four themed data-binding
 * layouts chosen from the adapter's theme. Each bind pairs the station at that position with a
 * VeltaRioStationItemVM, hands the view model to the holder, which registers itself as the view
 * model's host, and copies the adapter's click listener onto the holder. A click therefore travels
 * from the view model to StationViewHolder.onStationClicked and on to StationClickListener,
 * together with a shared-element transition for the station image. submitStations swaps the list
 * through StationDiffCallback so only changed rows are redrawn, and release on each holder drops
 * its listener and clears pending image loads.
 */
package app.home.belt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.databinding.VeltaRioStationItemBinding6 as HomeVeltaRioStationsItemViewThemeFourBinding
import app.databinding.VeltaRioStationItemBinding2 as HomeVeltaRioStationsItemViewThemeOneBinding
import app.databinding.VeltaRioStationItemBinding3 as HomeVeltaRioStationsItemViewThemeThreeBinding
import app.databinding.VeltaRioStationItemBinding4 as HomeVeltaRioStationsItemViewThemeTwoBinding
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds
import app.recycler2.BaseRecyclerAdapter
import app.shell.TransitionProvider
import aim.ui.ext.BaseRecyclerView
import app.ui.windows.ContextUtils
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM

/**
 * Adapter for displaying Content Belts of Content Belt Items which are of type 'station'
 */
class StationBeltAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private var stations: List<Startup.Station>,
    private var listener: StationClickListener?,
    private val maxSize: Int
) :
    BaseRecyclerAdapter<StationBeltAdapter.StationViewHolder>() {

    /** Base view holder for station items, forwarding station clicks to the listener */
    open class StationViewHolder (private val view: View) :
        BaseRecyclerView.BaseViewHolder<VeltaRioStationItemVM>(view),
        VeltaRioStationItemVM.StationListener {

        /**
         * Set from the adapter on every bind and cleared in release; while it is null, clicks are
         * dropped by the safe call in onStationClicked.
         */
        var listener: StationClickListener? = null

        /**
         * Exposes the item's root view so the transition provider can look up the station image
         * inside it.
         */
        val rootView
            get() = view

        /**
         * The user selected the station
         * @param station the station the user selected
         */
        override fun onStationClicked(station: Startup.Station) {
            // A new TransitionProvider is made per click, and it looks up the image view only when
            // getSharedElements is called, pairing it with the transition name "station_image" for
            // the receiving screen to match.
            listener?.onStationClick(station, object : TransitionProvider {
                override fun getSharedElements(): List<Pair<View, String>> =
                    listOf(Pair(rootView.findViewById(ViewIds.station_image), "station_image"))

            })
        }

        override fun release() {
            super.release()
            // Dropping the listener keeps a released holder from holding the adapter's listener or
            // forwarding further clicks.
            listener = null
        }
    }

    /**
     * Clears the stored context and lifecycle owner; view holders created after this get a null
     * lifecycle owner on their bindings.
     */
    override fun onBindViewModel() {
        context = null
        lifecycleOwner = null
    }

    /**
     * Replaces the displayed stations and dispatches the changes to the adapter
     * @param newList the new list of stations
     */
    fun submitStations(newList: List<Startup.Station>) {
        // The callback takes the new list first and the current one second, and both are capped at
        // maxSize, so rows past the cap are never compared.
        val diffCallback = StationDiffCallback(newList, stations, maxSize)
        val result = DiffUtil.calculateDiff(diffCallback)
        // The list is replaced after the diff is calculated but before dispatching, because
        // dispatchUpdatesTo triggers notify calls and the adapter must already report the new list
        // when the RecyclerView asks for the item count and rebinds rows.
        stations = newList
        result.dispatchUpdatesTo(this)
    }

    /**
     * @param holder the BaseRecyclerView.ViewHolder for the position
     * @param position the position in the RecyclerView list to get data for
     */
    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        // position is always below getItemCount, which never exceeds stations.size, so this index
        // stays in range.
        val aItem = stations[position]
        // A view model is fetched through ViewModelHelper for this adapter on each bind and loaded
        // with the adapter theme and the station before the holder receives it.
        val viewModel = app.core.internal.ViewModelHelper.getViewModel(
            this,
            VeltaRioStationItemVM::class
        )
        viewModel.bind(theme, aItem)
        holder.setViewModel(viewModel)
        // Assigned on every bind, so a recycled holder always forwards clicks to the adapter's
        // current listener.
        holder.listener = listener
    }

    /**
     * @param parent the ViewGroup container for the view
     * @param viewType the type of view (an integer)
     * @return the BaseRecyclerView.ViewHolder for the view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val layoutInflate = LayoutInflater.from(parent.context)
        // Layout and holder depend only on the theme, so viewType is unused and all holders of one
        // adapter share one layout; any theme other than two, three or four falls back to theme
        // one.
        return when (theme) {
            Startup.LayoutType.THEME_FOUR -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflate, LayoutIds.home_content_belt_stations_item_view_theme_four, parent, false) as HomeVeltaRioStationsItemViewThemeFourBinding
                // Gives the binding a lifecycle owner so observable data in the layout updates
                // while that owner is active.
                binding.lifecycleOwner = lifecycleOwner
                ThemeFourViewHolder(binding)
            }
            Startup.LayoutType.THEME_THREE -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflate, LayoutIds.home_content_belt_stations_item_view_theme_three, parent, false) as HomeVeltaRioStationsItemViewThemeThreeBinding
                binding.lifecycleOwner = lifecycleOwner
                ThemeThreeViewHolder(binding)
            }
            Startup.LayoutType.THEME_TWO -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflate, LayoutIds.home_content_belt_stations_item_view_theme_two, parent, false) as HomeVeltaRioStationsItemViewThemeTwoBinding
                binding.lifecycleOwner = lifecycleOwner
                ThemeTwoViewHolder(binding)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(layoutInflate, LayoutIds.home_content_belt_stations_item_view_theme_one, parent, false) as HomeVeltaRioStationsItemViewThemeOneBinding
                binding.lifecycleOwner = lifecycleOwner
                ThemeOneViewHolder(binding)
            }
        }
    }

    /**
     * @return the number of items to display in the list
     */
    override fun getItemCount(): Int {
        // Shows at most maxSize rows; for example 12 stations with a maxSize of 8 gives 8 rows,
        // while 5 stations gives 5.
        return if (stations.size < maxSize) stations.size else maxSize
    }


    private class ThemeOneViewHolder(private val binding: HomeVeltaRioStationsItemViewThemeOneBinding) :
        StationViewHolder(binding.root) {


        override fun release() {
            super.release()
            val context = binding.root.context
            // Glide rejects requests for a destroyed activity, so the pending logo load is cleared
            // only while the context is still alive.
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.logoImage)
            }
        }

        override fun setViewModel(vm: VeltaRioStationItemVM) {
            super.setViewModel(vm)
            // Registering the holder as host is what routes the view model's station clicks to
            // onStationClicked; the binding then receives the view model so the layout can render
            // it.
            vm.setHost(this)
            binding.setViewModel(vm)
        }
    }

    private class ThemeTwoViewHolder(private val binding: HomeVeltaRioStationsItemViewThemeTwoBinding) :
        StationViewHolder(binding.root) {


        override fun release() {
            super.release()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.logoView)
            }
        }

        override fun setViewModel(vm: VeltaRioStationItemVM) {
            super.setViewModel(vm)
            vm.setHost(this)
            binding.setViewModel(vm)
        }
    }

    private class ThemeThreeViewHolder(private val binding: HomeVeltaRioStationsItemViewThemeThreeBinding) :
        StationViewHolder(binding.root) {


        override fun release() {
            super.release()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.logoView)
            }
        }

        override fun setViewModel(vm: VeltaRioStationItemVM) {
            super.setViewModel(vm)
            vm.setHost(this)
            // Same sequence as the other holders; the theme-three binding exposes its view model
            // setter as bindViewModel.
            binding.bindViewModel(vm)
        }
    }

    private class ThemeFourViewHolder(private val binding: HomeVeltaRioStationsItemViewThemeFourBinding) :
        StationViewHolder(binding.root) {


        override fun release() {
            super.release()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.image)
            }
        }

        override fun setViewModel(vm: VeltaRioStationItemVM) {
            super.setViewModel(vm)
            vm.setHost(this)
            binding.setViewModel(vm)
        }
    }

    /** The click listener for the adapter's view holder */
    interface StationClickListener {
        /**
         * The user selected the station
         * @param station the station the user selected
         */
        fun onStationClick(station: Startup.Station, transitionProvider: TransitionProvider?)
    }
}
