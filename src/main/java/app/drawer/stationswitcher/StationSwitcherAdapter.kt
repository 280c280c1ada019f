/*
 * Feeds stations into a RecyclerView, building a fresh item view model on every bind and inflating
 * rows through data binding. Lists of four or more stations become an effectively endless carousel
 * by reporting Int.MAX_VALUE items and mapping positions back with a modulo. Each holder hosts its
 * view model, so a selection reaches onStationSelected and goes to the StationClickListener with
 * the logo as a shared element.
 */
package app.drawer.stationswitcher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StationSwitcherItemBinding as DrawerStationViewBinding
import app.generated.R.layout as LayoutIds
import app.livedata.HostedViewModel
import app.shell.TransitionProvider
import aim.ui.ext.BaseRecyclerView
import app.ui.windows.ContextUtils
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.drawer.stationswitcher.StationSwitcherItemVM

class StationSwitcherAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private var stations: List<Startup.Station>,
    private var listener: StationClickListener?
) : RecyclerView.Adapter<StationSwitcherAdapter.StationViewHolder>() {
    abstract class StationViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<StationSwitcherItemVM>(view) {
        abstract fun bindListener(listener: StationClickListener?)
    }

    /**
     * After this, newly created rows get no lifecycle owner and newly bound rows get a null
     * listener, so their taps are dropped.
     */
    fun release() {
        context = null
        lifecycleOwner = null
        listener = null
    }

    fun getStation(position: Int): Startup.Station = stations[position]

    /**
     * Example: with 5 stations, position 12 binds station 12 % 5 = 2; with fewer than four,
     * positions are already below the size.
     */
    override fun onBindViewHolder(holder: StationViewHolder, position: Int) = with(holder) {
        val vm = StationSwitcherItemVM().apply {
            bindStation(item = getStation(position % stations.size))
        }
        setViewModel(vm)
        bindListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
        DataBindingUtil.inflate<DrawerStationViewBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.drawer_station_view,
            parent,
            false
        )
            .apply {
                lifecycleOwner = this@StationSwitcherAdapter.lifecycleOwner
            }
            .let(::StationItemViewHolder)

    /**
     * An empty list yields 0 here, so onBindViewHolder never runs its modulo with a zero divisor.
     */
    override fun getItemCount(): Int =
        if (stations.size < 4) {
            stations.size
        } else {
            Int.MAX_VALUE //positions wrap around the station list
        }

    class StationItemViewHolder(
        val binding: DrawerStationViewBinding
    ) : StationViewHolder(binding.root), StationSwitcherItemVM.StationSwitcherListener {

        private var listener: StationClickListener? = null

        /**
         * Evaluates to Unit when no listener is bound, so the tap is ignored.
         */
        override fun onStationSelected(stationItem: Startup.Station) = listener?.openStation(
            station = stationItem,
            transitionProvider = object : TransitionProvider {
                override fun getSharedElements(): List<Pair<View, String>> =
                    listOf(Pair<View, String>(binding.logo, "station_image"))
            }
        ) ?: Unit

        /**
         * Clears the logo's image load, releases the item view model and drops the listener so a
         * recycled row keeps no reference to its old station.
         */
        override fun onRecycled() {
            if (!ContextUtils.isDestroyed2(binding.root.context)) {
                with(Glide.with(binding.root.context)) { clear(binding.logo) }
            }
            (binding.viewModel as? HostedViewModel<*>)?.apply { onActivated() }
            binding.viewModel?.onCleared()

            listener = null
        }

        override fun bindListener(listener: StationClickListener?) {
            this.listener = listener
        }

        /**
         * host is assigned before the view model reaches the binding, so the row is already its
         * host once the layout can use it.
         */
        override fun setViewModel(vm: StationSwitcherItemVM) {
            super.setViewModel(vm)

            with(vm) {
                host = this@StationItemViewHolder
            }

            binding.viewModel = vm
        }

    }

}
