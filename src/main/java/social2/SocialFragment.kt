package social2

import android.content.Context
import android.os.Bundle
import android.view.View
import banner.BannerAction
import banner.BannerInfo
import app.binding.text.FragmentBindingDelegate
import com.renvolia.templateapp.viewmodel.fragment.social.SocialFragmentVM
import app.databinding.SocialFragmentBinding
import app.core.internal.viewModelDelegate
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import share.ShareSheet
import app.core.internal.ViewModelDelegate

/**
 * Fragment responsible for providing the Social view
 *
 */
class SocialFragment : BaseFragment(LayoutIds.social), SocialFragmentVM.SocialView {

    /* Callback listener */
    private var listener: SocialFragmentCallbacks? = null

    /* Pocket providing reference to backing view model */
    private val viewModel : SocialFragmentVM by viewModelDelegate()

    /* Pocket providing reference to data binding manager */
    private val binding : SocialFragmentBinding by FragmentBindingDelegate()

    /** Request the shell binding and bind it to view model */
    override fun onViewModelBound(vm: SocialFragmentVM) {
        binding.setViewModel(vm)
    }

    /**
     * Request parent to display metadata
     *
     * @param metadata Metadata view representation
     * @param actions List of available metadata actions that the user can invoke
     */
    override fun showBanner(metadata: BannerInfo, actions: List<BannerAction>) {
        // Ignored when no host implements the callbacks.
        listener?.showMetadata(metadata, actions)
    }

    /**
     * Request parent to share the given track
     *
     * @param shareTrack Track to share
     */
    override fun showShare(shareTrack: ShareSheet) {
        listener?.shareTrack(shareTrack)
    }

    /** Request a {@link SocialFragmentCallbacks} instance */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = if (parentFragment != null) {
                try {
                    // Casting to a nullable type still throws when the parent is non-null but does
                    // not implement the callbacks, which falls back to the activity.
                    parentFragment as SocialFragmentCallbacks?
                } catch (e: ClassCastException) {
                    context as SocialFragmentCallbacks?
                }
            } else {
                context as SocialFragmentCallbacks?
            }
        } catch (e: ClassCastException) {
            // Neither host implements the callbacks, so the listener stays null and all requests
            // are ignored.
            LogUtils.logDebug(this@SocialFragment,
                    "${context::class.java.simpleName} must implement ${SocialFragmentCallbacks::class.java.simpleName}")
        }
    }

    /** Initialize the view model with this as the host and kick start the view models start-up flow */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be set before start so the view model can report back to this fragment.
        viewModel.host = this
        // Passes null when no listener was found, so the view model starts without other apps.
        viewModel.start(listener?.getNavigator())
        // Ensure the binding's lifecycle is synchronized with the viewLifecycleOwner of the fragment
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
