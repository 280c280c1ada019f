/*
 * Shows a list of SocialLink entries in a RecyclerView. Each row is a data-binding layout driven
 * by a VeltaRioSocialProfilesVM. On each bind, the adapter fetches a view model, registers itself
 * as that view model's host and sets the row's link, then hands the view model to the holder. A
 * tap on a row comes back through onSocialProfileSelected, and the adapter passes it on to the
 * outer SocialProfileListener.
 */
package app.home.socialprofiles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import aim.ui.ext.BaseRecyclerView
import app.core.internal.ViewModelHelper
import app.recycler2.BaseRecyclerAdapter
import app.social.SocialLink
import com.renvolia.templateapp.R
import app.databinding.VeltaRioSocialProfilesBinding as HomeVeltaRioSocialProfilesBinding
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM

class SocialProfilesAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private var socialProfiles: List<SocialLink>,
    private var listener: SocialProfileListener?
) :
    BaseRecyclerAdapter<SocialProfilesAdapter.SocialProfileViewHolder>(),
    VeltaRioSocialProfilesVM.SocialProfileListener{

    /**
     * If onBindViewModel has already cleared the listener, the selection is dropped without any
     * error.
     */
    override fun onSocialProfileSelected(socialProfile: SocialLink) {
        listener?.onProfileClicked(socialProfile)
    }

    override fun getItemCount(): Int =
        socialProfiles.size

    /**
     * Drops the context, lifecycle owner, listener and list. After this, getItemCount returns 0,
     * taps are ignored, and holders created later get a null lifecycle owner.
     */
    override fun onBindViewModel() {
        context =
            null
        lifecycleOwner =
            null
        listener =
            null
        socialProfiles =
            emptyList()
    }

    override fun onBindViewHolder(
        holder: SocialProfileViewHolder,
        position: Int
    ) {
        // ViewModelHelper supplies the view model with this adapter as owner. setHost gets this
        // adapter, which implements the view model's SocialProfileListener, so row taps reach
        // onSocialProfileSelected.
        val veltaRioSocialProfileVM = ViewModelHelper.getViewModel(
            this,
            VeltaRioSocialProfilesVM::class
        )
        veltaRioSocialProfileVM.setHost(this)
        veltaRioSocialProfileVM.setSocialProfile(socialProfiles[position])
        holder.setViewModel(veltaRioSocialProfileVM)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialProfileViewHolder {
        val li = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil
            .inflate<HomeVeltaRioSocialProfilesBinding>(
                li,
                R.layout.home_content_belt_social_profiles,
                parent,
                false
            )
        // The owner lets LiveData in the layout refresh while it is active. The owner is null if
        // onBindViewModel ran first.
        binding.lifecycleOwner =
            lifecycleOwner
        return SocialProfileBindingHolder(
            binding = binding
        )
    }

    abstract class SocialProfileViewHolder(view: View) :
        BaseRecyclerView.BaseViewHolder<VeltaRioSocialProfilesVM>(view)

    /**
     * The only concrete holder. It stores the view model in the base holder and also passes it to
     * the generated binding.
     */
    class SocialProfileBindingHolder(private val binding: HomeVeltaRioSocialProfilesBinding) :
        SocialProfileViewHolder(binding.root) {
        override fun setViewModel(vm: VeltaRioSocialProfilesVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }
    }

    /**
     * The parameter type is nullable, but onSocialProfileSelected always passes a non-null link.
     */
    interface SocialProfileListener {
        fun onProfileClicked(socialProfile: SocialLink?)
    }


}
