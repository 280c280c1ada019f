/*
 * Shows notification topics as rows of a single data-bound layout, with one CategoryRowVM per row.
 * onCreateViewHolder inflates category_row and wraps it in BoundCategoryViewHolder.
 * onBindViewHolder gives that holder a view model set to the topic at its position, with this
 * adapter as host. A selection made in a row comes back through CategoryRowListener as
 * onTopicSelected and is passed on to the CategoryTopicListener.
 */
package app.notification.categories

import aim.ui.ext.BaseRecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.core.internal.viewModel as get
import app.generated.R.layout as LayoutIds
import app.databinding.CategoryRowBinding
import com.renvolia.templateapp.model.notification.NotificationRepo
import com.renvolia.templateapp.viewmodel.adapter.categories.CategoryRowVM

class CategoryRowAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private var categories: List<NotificationRepo.NotificationTopic>,
    private var callback: CategoryTopicListener?

) : BaseRecyclerView.BaseAdapter<CategoryRowAdapter.CategoryViewHolder>(), CategoryRowVM.CategoryRowListener {

    interface CategoryTopicListener {
        fun onTopicSelected(topic: NotificationRepo.NotificationTopic)
    }

    /**
     * Abstract base so onCreateViewHolder's return type is not tied to the concrete holder.
     */
    abstract class CategoryViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<CategoryRowVM>(view)
    class BoundCategoryViewHolder(private val binding: CategoryRowBinding) : CategoryViewHolder(binding.root) {
        override fun setViewModel(vm: CategoryRowVM) {
            super.setViewModel(vm)
            binding.vm = vm
        }

        /**
         * Adds nothing to the base recycle step; no image load is cleared here.
         */
        override fun onRecycled() {
            super.onRecycled()
        }
    }

    // Drops the references to the context and the lifecycle owner.
    override fun onBindViewModel() {
        // callback is kept, so topic selections still reach the listener after this.
        context = null
        lifecycleOwner = null
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        categories[position].also {
            // get is the viewModel function imported under another name; setHost routes this row's
            // selection back to onTopicSelected.
            holder.setViewModel(get(CategoryRowVM::class).apply {
                setHost(this@CategoryRowAdapter)
                setTopic(it)
            })
        }
    }

    /**
     * viewType is ignored, so every row uses category_row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        DataBindingUtil.inflate<CategoryRowBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.category_row, parent, false
        ).apply {
            // This is null if onBindViewModel has already run.
            this.lifecycleOwner = this@CategoryRowAdapter.lifecycleOwner
        }.run { BoundCategoryViewHolder(this) }

    override fun onTopicSelected(topic: NotificationRepo.NotificationTopic) {
        // A no-op when callback is null.
        callback?.onTopicSelected(topic)
    }
}
