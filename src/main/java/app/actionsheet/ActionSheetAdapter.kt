/*
 * Renders a fixed list of BannerAction entries as rows in a RecyclerView. Each bind creates a new
 * ActionItemViewModel, makes this adapter its host and hands it to the row's data binding. A tap
 * that the view model reports therefore comes back through onActionClick and is forwarded to the
 * listener. detach drops the listener and the lifecycle owner; after that, clicks are ignored and
 * newly created rows get no lifecycle owner.
 */
package app.actionsheet

import app.actions.ActionItemViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import banner.BannerAction
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import app.databinding.ContentBinding as ActionSheetRowItemBinding
import app.extensions.colorInt
import app.generated.R.layout as LayoutIds
import aim.ui.ext.BaseRecyclerView

class ActionSheetAdapter(
    private val style: Styles.Style,
    private var lifecycleOwner: LifecycleOwner?,
    private val primaryColor: Int?,
    private val actions: List<BannerAction>,
    private var listener: ActionListener?
) : RecyclerView.Adapter<ActionSheetAdapter.ActionSheetViewHolder>(),
    ActionItemViewModel.Listener {
    override fun onBindViewHolder(holder: ActionSheetViewHolder, position: Int) {
        // A new view model is built on every bind, including when a recycled holder is rebound;
        // nothing is cached per position.
        getViewModel(actions[position]).also { vm -> holder.bindViewModel(vm) }
    }

    /**
     *
     * Create and return a new view model for the adapter item
     * @param action [actions]
     */
    private fun getViewModel(action: BannerAction): ActionItemViewModel {
        return ActionItemViewModel().apply {
            // Style and colour are read from StationManager at bind time, and the colour is
            // converted with colorInt only when it is not null.
            this.bind(
                StationManager.style,
                StationManager.primaryColor?.let { primaryColor ->
                    primaryColor.colorInt()
                },
                action
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionSheetViewHolder {
        // The binding takes whatever lifecycle owner the adapter holds at creation time, which is
        // null once detach has run.
        val binding = DataBindingUtil.inflate<ActionSheetRowItemBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.action_sheet_row_item,
            parent,
            false
        ).apply { this.lifecycleOwner = this@ActionSheetAdapter.lifecycleOwner }
        return ActionSheetViewHolder(binding)
    }

    fun detach() {
        this.listener = null
        this.lifecycleOwner = null
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    override fun onActionClick(action: BannerAction) {
        this.listener?.onActionClick(action)
    }

    inner class ActionSheetViewHolder(
        private val binding: ActionSheetRowItemBinding
    ) : BaseRecyclerView.BaseViewHolder<ActionItemViewModel>(binding.root) {
        override fun onViewRecycled() {
            binding.item?.onActivated()
            binding.item?.onCleared()
        }

        fun bindViewModel(vm: ActionItemViewModel) {
            super.setViewModel(vm)
            // Setting the host is what routes the view model's click back to onActionClick.
            vm.host = this@ActionSheetAdapter
            binding.item = vm
        }
    }

    interface ActionListener {
        fun onActionClick(action: BannerAction)
    }
}
