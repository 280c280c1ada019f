/*
 * Builds a fresh item view model for each bound card, wraps its position onto the queue entries,
 * and hands card taps and station openings to the callback through the view holder, which each
 * model calls as its host. Every bound model stays in boundModels until its holder is recycled or
 * onBindViewModel clears them all. After onBindViewModel the callback and play bar are gone, so
 * taps reach no one.
 */
package app.playbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import app.databinding.PlayBarItemBinding
import app.generated.R.layout as LayoutIds
import app.shell.TransitionProvider
import app.theme.ThemeProvider
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import nowplaying.QueueEntry

/**
 * The play bar carousel's adapter: one card a queue entry (the live station, on-demand items,
 * episodes). With more than one entry the carousel scrolls endlessly, positions wrapping onto the
 * entries.
 */
class PlayBarAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    val items: List<QueueEntry>,
    private var callback: PlayBarCallback?,
    private var playBar: PhoneAndTabletPlayBarVM?,
) : RecyclerView.Adapter<PlayBarAdapter.ItemViewHolder>() {

    interface PlayBarCallback {
        /** An entry of the carousel was tapped. */
        fun onItemClick(vm: PlayBarItemVM)

        /** A station entry asked to be opened, animating from the given views. */
        fun onStationClick(station: Startup.Station, transitionProvider: TransitionProvider)
    }

    /**
     * Models bound to cards and not yet cleared: recycling removes one, and onBindViewModel clears
     * the rest.
     */
    private val boundModels = ArrayList<PlayBarItemVM>()

    /** Clears the item view models and drops the references the adapter holds. */
    fun onBindViewModel() {
        // Each model's onCleared runs before the list is emptied, so no bound model is dropped
        // without it.
        boundModels.forEach { it.onCleared() }
        boundModels.clear()
        context = null
        lifecycleOwner = null
        callback = null
        playBar = null
    }

    /**
     * With two or more entries the count is Int.MAX_VALUE, so the carousel never reaches an end.
     * With one entry it is 1 and with none it is 0, so onBindViewHolder's modulo never divides by
     * zero.
     */
    override fun getItemCount(): Int = if (items.size > 1) Int.MAX_VALUE else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        DataBindingUtil.inflate<PlayBarItemBinding>(
            LayoutInflater.from(parent.context), LayoutIds.play_bar_item, parent, false
        ).apply { lifecycleOwner = this@PlayBarAdapter.lifecycleOwner }.let(::ItemViewHolder)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vm = PlayBarItemVM().apply {
            strings = ThemeProvider.getStrings()
            // The position wraps onto the entries: with 3 entries, position 7 binds entry 7 % 3 =
            // 1.
            bind(items[position % items.size], playBar)
        }
        boundModels.add(vm)
        holder.setViewModel(vm)
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.onRecycled()
    }

    inner class ItemViewHolder(val binding: PlayBarItemBinding) :
        BaseRecyclerView.BaseViewHolder<PlayBarItemVM>(binding.root), PlayBarItemVM.Callback {

        private var vm: PlayBarItemVM? = null

        override fun setViewModel(vm: PlayBarItemVM) {
            this.vm = vm
            // The holder becomes the model's host, so the model's taps come back through onTap and
            // showStation.
            vm.host = this
            binding.setItem(vm)
        }

        override fun onViewRecycled() {
            vm?.let {
                // Removed before clearing, so a later onBindViewModel does not clear this model a
                // second time.
                boundModels.remove(it)
                it.onCleared()
            }
            vm = null
        }

        override fun onTap() {
            vm?.let { callback?.onItemClick(it) }
        }

        override fun showStation(station: Startup.Station) {
            // The card's artwork is the shared element, under the name station_image.
            callback?.onStationClick(station, object : TransitionProvider {
                override fun getSharedElements(): List<Pair<View, String>> =
                    listOf(Pair<View, String>(binding.artwork, "station_image"))
            })
        }
    }
}
