/*
 * Fragment that connects an EvmeTraFragmentVM to a host listener. onAttach picks the listener,
 * trying the parent fragment first and then the context. onViewCreated registers the fragment as
 * the view model's host and starts it with the listener's navigator, so onAttach must have run
 * first. The view model then calls back through showMetadata and share, which are passed straight
 * on to the listener. onViewModelBound hands the view model to the data binding.
 */
package app.evmetra

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.text.FragmentBindingDelegate
import app.core.internal.ViewModelDelegate
import app.databinding.EvmeTraFragmentBinding as FragmentEvmeTraBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM
import share.ShareSheet

class EvmeTraFragment : BaseFragment(LayoutIds.fragment_favourite_tracks), EvmeTraFragmentVM.EvmeTraView {
    /**
     * Resolves to the fragment itself, so the store, factory and extras lambdas below all read
     * from this fragment; the fallbacks after ?: are used only when it is not a
     * HasDefaultViewModelProviderFactory.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel: EvmeTraFragmentVM by ViewModelDelegate(
        this,
        EvmeTraFragmentVM::class,
        { owner.viewModelStore },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    )
    private val binding: FragmentEvmeTraBinding by FragmentBindingDelegate()

    private var listener: EvmeTraListener? = null

    override fun onViewModelBound(vm: EvmeTraFragmentVM) {
        binding.setViewModel(vm)
        // Using the view lifecycle means bound observers stop when the view is destroyed, even if
        // the fragment instance is still alive.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) {
        // With no resolved listener, this call and the share call below are silently dropped.
        listener?.showMetadata(metadata, actions)
    }

    override fun share(shareTrack: ShareSheet) {
        listener?.shareTrack(shareTrack)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Prefer the parent fragment as listener, falling back to the host context.
        try {
            // If the parent cast fails, the context is tried next; the outer catch runs only when
            // the context cast fails too, leaving listener null with just a debug log.
            if (parentFragment != null) {
                try {
                    listener = parentFragment as EvmeTraListener
                } catch (e: ClassCastException) {
                    listener = context as EvmeTraListener
                }
            } else {
                listener = context as EvmeTraListener
            }
        } catch (e: ClassCastException) {
            LogUtils.logDebug(this, "${context.javaClass.simpleName} must implement ${EvmeTraListener::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            setHost(this@EvmeTraFragment)
            // A null listener makes start receive a null navigator.
            start(this@EvmeTraFragment.listener?.getNavigator())
        }
    }
}
