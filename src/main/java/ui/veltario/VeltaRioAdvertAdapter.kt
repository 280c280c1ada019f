/*
 * Shows a single row holding one advert from the startup data. onCreateViewHolder inflates the
 * advert layout with the adapter's lifecycle owner. onBindViewHolder gets a VeltaRioAdvertVM from
 * ViewModelHelper, makes this adapter its host, passes it the advert and row position, then hands
 * it to the holder. onBindViewModel drops the context and lifecycle owner, so bindings inflated
 * afterwards have no owner.
 */
package ui.veltario

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import aim.ui.ext.BaseRecyclerView
import app.core.internal.ViewModelHelper
import app.generated.R.layout as LayoutIds
import app.livedata.HostedViewModel
import app.recycler2.BaseRecyclerAdapter
import com.renvolia.templateapp.core.startup.Startup
import app.databinding.VeltaRioAdvertItemBinding as HomeVeltaRioAdvertBinding
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.advert.VeltaRioAdvertVM

class VeltaRioAdvertAdapter(private var context: Context?,
                               private var lifecycleOwner: LifecycleOwner?,
                               private val advert: Startup.Advert)
    : BaseRecyclerAdapter<VeltaRioAdvertAdapter.BaseHolder>(),
        HostedViewModel.ViewModelHost<VeltaRioAdvertVM> {

    /**
     * The count is fixed at one, so RecyclerView only ever binds position 0 and showAdvert always
     * receives 0.
     */
    override fun getItemCount() = 1

    override fun onBindViewModel() {
        context = null
        lifecycleOwner = null
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val vm = ViewModelHelper.getViewModel(this, VeltaRioAdvertVM::class)
        vm.setHost(this)
        // The advert comes from the constructor and never changes, so every rebind shows the same
        // advert.
        vm.showAdvert(advert, position)
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val binding = DataBindingUtil.inflate<HomeVeltaRioAdvertBinding>(LayoutInflater.from(parent.context), LayoutIds.home_content_belt_advert, parent, false)
        binding.lifecycleOwner = lifecycleOwner
        return AdvertHolder(binding)
    }

    abstract class BaseHolder(view: View) : BaseRecyclerView.BaseViewHolder<VeltaRioAdvertVM>(view)

    /**
     * The only holder type; it stores the view model through the binding's setVm.
     */
    class AdvertHolder(private val binding: HomeVeltaRioAdvertBinding) : BaseHolder(binding.root) {

        override fun setViewModel(vm: VeltaRioAdvertVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }
    }

}
