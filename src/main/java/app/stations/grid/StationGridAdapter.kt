/*
 * Shows a grid of stations, with each cell bound to a StationListItemVM that reports taps back to
 * its holder. onBindViewHolder binds the station, attaches the view model and hands the adapter's
 * listener to the holder. The holder forwards openStation to that listener together with a
 * TransitionProvider that names the station icon as a shared element. Recycling clears the icon
 * image and the listener, and onBindViewModel drops the adapter's context, lifecycle owner and
 * listener.
 */
package app.stations.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.databinding.StationListItemBinding as StationItemGridCellBinding
import app.core.internal.ViewModelHelper
import app.generated.R.layout as LayoutIds
import app.shell.TransitionProvider
import app.ui.windows.isDestroyed2
import aim.ui.ext.BaseRecyclerView
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.stations.StationListItemVM

class StationGridAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val stations: List<Startup.Station>,
    private var listener: StationClickListener?
) : BaseRecyclerView.BaseAdapter<StationGridAdapter.StationViewHolder>() {

    override fun onBindViewModel() {
        // After this call, later binds pass a null listener, so taps on those cells go nowhere,
        // and new cells get a null lifecycle owner.
        context = null
        lifecycleOwner = null
        listener = null
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val station = stations[position]
        val viewModel = ViewModelHelper.getViewModel(this, StationListItemVM::class)
        viewModel.bind(station)
        holder.setViewModel(viewModel)
        // Set again on every bind because onRecycled clears it.
        holder.setClickListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<StationItemGridCellBinding>(
            inflater,
            LayoutIds.station_item_grid_cell,
            parent,
            false
        )
        binding.setLifecycleOwner(lifecycleOwner)
        return StationGridViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The station list is fixed at construction and never updated here.
        return stations.size
    }

    interface StationClickListener {
        fun onStationClick(station: Startup.Station, transition: TransitionProvider)
    }

    abstract class StationViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<StationListItemVM>(view) {
        abstract fun setClickListener(listener: StationClickListener?)
    }

    class StationGridViewHolder(
        val binding: StationItemGridCellBinding
    ) : StationViewHolder(binding.root), StationListItemVM.StationListItemView {

        private var clickListener: StationClickListener? = null

        override fun setViewModel(viewModel: StationListItemVM) {
            super.setViewModel(viewModel)
            // The holder becomes host so the view model's openStation call reaches it.
            viewModel.setHost(this)
            binding.setViewModel(viewModel)
        }

        override fun openStation(station: Startup.Station) {
            clickListener?.onStationClick(station, object : TransitionProvider {
                override fun getSharedElements(): List<Pair<View, String>> {
                    // Shared element transitions pair views by this name, so the receiving
                    // screen's view needs the same name for the icon to animate.
                    return listOf(androidx.core.util.Pair(binding.icon, "station_image"))
                }
            })
        }

        override fun onRecycled() {
            super.onRecycled()
            val ctx = binding.root.context
            if (!ctx.isDestroyed2()) {
                Glide.with(ctx).clear(binding.icon)
            }
            // Cleared so a stale view model cannot reach the listener before the next bind sets it
            // again.
            clickListener = null
        }

        override fun setClickListener(listener: StationClickListener?) {
            clickListener = listener
        }
    }
}
