/*
 * Shows Startup.Station.App entries in a RecyclerView grid, one data-bound cell per app. Each bind
 * gets an OtherAppVM from ViewModelHelper, makes this adapter its host and binds the app. A tap
 * reported through the Callback then reaches showApp and, from there, the outer listener. Recycled
 * cells clear their Glide image request.
 */
package app.ui.otherapps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.core.internal.ViewModelHelper
import app.generated.R.layout as LayoutIds
import aim.ui.ext.BaseRecyclerView.BaseAdapter
import aim.ui.ext.BaseRecyclerView.BaseViewHolder
import app.ui.windows.ContextUtils
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.startup.Startup
import app.databinding.OtherAppItemBinding as OtherAppsGridCellBinding
import com.renvolia.templateapp.viewmodel.adapter.otherapps.OtherAppVM

class OtherAppAdapter(private var context: Context?,
                      private var lifecycleOwner: LifecycleOwner?,
                      private val apps : MutableList<Startup.Station.App>,
                      private var listener: OtherAppListener?) : BaseAdapter<OtherAppAdapter.OtherAppBaseViewHolder>(), OtherAppVM.Callback {

    interface OtherAppListener {
        fun showApp(app: Startup.Station.App)
    }

    abstract class OtherAppBaseViewHolder(view: View) : BaseViewHolder<OtherAppVM>(view)

    class OtherAppViewHolder(private val binding: OtherAppsGridCellBinding) : OtherAppBaseViewHolder(binding.root) {

        override fun setViewModel(vm: OtherAppVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }

        override fun onRecycled() {
            super.onRecycled()
            // tidy up
            with(binding.root.context) {
                // Skipped when the Activity behind the cell is destroyed, since Glide.with throws
                // for a destroyed Activity. Otherwise the request is cleared so a late load cannot
                // land in a reused cell.
                if (!ContextUtils.isDestroyed(this)) Glide.with(this).clear(binding.imageView)
            }
        }

    }

    override fun onBindViewModel() {
        // Clears the held references. Afterwards showApp drops taps, and new cells are inflated
        // with a null lifecycle owner.
        context = null
        lifecycleOwner = null
        listener = null
    }

    override fun showApp(app: Startup.Station.App) {
        listener?.showApp(app)
    }

    override fun getItemCount(): Int = apps.count()

    override fun onBindViewHolder(holder: OtherAppBaseViewHolder, position: Int) {
        // apps is a MutableList, so any change to it must be reported to the adapter before the
        // next bind, or this index may be out of range.
        val o = apps[position]
        val vm = ViewModelHelper.getViewModel(this, OtherAppVM::class).apply {
            host = this@OtherAppAdapter
            bind(o)
        }
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherAppBaseViewHolder {
        return OtherAppViewHolder(DataBindingUtil.inflate<OtherAppsGridCellBinding>(LayoutInflater.from(parent.context), LayoutIds.other_apps_grid_cell, parent, false).apply {
            setLifecycleOwner(lifecycleOwner)
        })
    }

}
