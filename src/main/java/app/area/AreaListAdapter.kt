/*
 * Shows a list of Area entries in a RecyclerView, one data-bound area_row per item.
 * onCreateViewHolder inflates the binding, and onBindViewHolder gets an AreaRowVM, gives it the
 * area and this adapter as host, and passes it to the holder. A selection reported by a row
 * reaches onAreaSelected and is forwarded to the AreaSelectionListener. onBindViewModel drops the
 * listener, context and lifecycle owner; after that, selections go nowhere.
 */
package app.area

import aim.ui.ext.BaseRecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.core.internal.ViewModelHelper
import app.databinding.AreaRowBinding
import app.generated.R.layout as LayoutIds
import com.renvolia.templateapp.core.startup.Startup.Area
import com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM

class AreaListAdapter(
        private var context: Context?,
        private var lifecycleOwner: LifecycleOwner?,
        private var areas: List<Area>,
        private var listener: AreaSelectionListener?) : BaseRecyclerView.BaseAdapter<AreaListAdapter.AreaBaseViewHolder>(), AreaRowVM.AreaRowListener {

    /* View Model */

    override fun onBindViewModel() {
        // After these are cleared, onAreaSelected forwards nothing and rows created later get a
        // null lifecycle owner.
        listener = null
        context = null
        lifecycleOwner = null
    }


    /* Interfaces */

    interface AreaSelectionListener {
        fun onAreaSelected(area: Area)
    }


    /* Recycler view */

    override fun onBindViewHolder(holder: AreaBaseViewHolder, position: Int) {

        // Get area
        val area = areas[position]

        // Bind the view model
        val viewModel = ViewModelHelper.getViewModel(this, AreaRowVM::class)
        // The adapter implements AreaRowVM.AreaRowListener, so it registers itself as the host
        // that row callbacks go back to.
        viewModel.setHost(this)
        viewModel.setArea(area)
        holder.setViewModel(viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaBaseViewHolder {

        // Create the initial binding
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), LayoutIds.area_row, parent, false) as AreaRowBinding
        // Gives the binding the stored owner so it can observe lifecycle-aware data. Once
        // onBindViewModel has run, new rows get null here.
        binding.lifecycleOwner = lifecycleOwner

        // Return a new holder instance
        return AreaViewHolder(binding)
    }

    override fun getItemCount(): Int = areas.size


    /* Interface callbacks */

    override fun onAreaSelected(area: Area) {
        // The safe call turns a selection into a no-op once the listener has been cleared.
        listener?.onAreaSelected(area)
    }


    /* View holders */

    abstract class AreaBaseViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<AreaRowVM>(view)

    class AreaViewHolder(private val binding: AreaRowBinding) : AreaBaseViewHolder(binding.root) {

        override fun release() {
            super.release()
        }

        override fun setViewModel(viewModel: AreaRowVM) {
            super.setViewModel(viewModel)
            // Sets the view model on the layout's areaRow variable after the base holder has
            // stored it.
            binding.areaRow = viewModel
        }

    }
}
