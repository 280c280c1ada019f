/*
 * Hosts a feed screen whose feature and feed ids are kept in the fragment's arguments Bundle, so
 * they are restored when the fragment is recreated. newInstance writes both ids through the
 * property delegates. onAttach then takes the host from the context. onViewCreated hands the
 * fragment to the view model as its view and starts loading with the ids and the host's source.
 * The view model reaches the layout through onViewModelBound. Because onAttach runs before
 * onViewCreated, the host is already resolved when load is called.
 */
package app.youtube.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.YouTubeFeedFragmentBinding as FragmentYouTubeFeedBinding
import com.renvolia.templateapp.viewmodel.fragment.youtube.youtubefeed.YouTubeFeedFragmentVM
import app.core.internal.getViewModelStore
import app.core.internal.ViewModelDelegate
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import app.search.SearchRepo
import app.binding.text.FragmentBindingDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class YouTubeFeedFragment : BaseFragment(LayoutIds.fragment_you_tube_feed), YouTubeFeedFragmentVM.View {
    companion object {
        /**
         * Each assignment goes through a delegate that writes the value into the arguments Bundle,
         * using "featureId" or "feedId" as the key; null values are stored too.
         */
        fun newInstance(featureId: String?, feedId: String?): YouTubeFeedFragment {
            val f = YouTubeFeedFragment()
            f.featureId = featureId
            f.feedId = feedId
            return f
        }
    }

    /**
     * Stays null when the context does not implement FeedHost, and load then receives a null
     * source.
     */
    private var host: FeedHost? = null

    override fun onViewModelBound(vm: YouTubeFeedFragmentVM) {
        binding.setVm(vm)
        // disable pull to refresh for YouTube
        binding.swipeRefresh.isEnabled =
            SearchRepo.currentCategory != SearchRepo.SearchCategory.YOUTUBE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            host = context as FeedHost
        } catch (e: ClassCastException) {
            LogUtils.logDebug(
                this, "${context::class.java.simpleName} must implement " +
                        FeedHost::class.java.simpleName
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // VM init the first load
        viewModel.setHost(this@YouTubeFeedFragment)
        // This runs on every view creation, so a view rebuilt from the back stack calls load again
        // with the same arguments.
        viewModel.load(featureId, feedId, host?.source)

        // manage LiveData
        binding.setLifecycleOwner(viewLifecycleOwner)
    }

    // view model scoped to this fragment
    private val viewModel: YouTubeFeedFragmentVM by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // Resolves the fragment as owner on first use, without locking.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // The store, factory and extras come from the owner; if it is not a
        // HasDefaultViewModelProviderFactory, the fragment's own factory and CreationExtras.Empty
        // are used instead.
        ViewModelDelegate(
            this,
            YouTubeFeedFragmentVM::class,
            { owner.getViewModelStore().viewModelStore },
            {
                (owner.getViewModelStore() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.getViewModelStore() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
        )
    }
    private val binding: FragmentYouTubeFeedBinding by FragmentBindingDelegate()

    // stored in the fragment arguments under the property name
    private var featureId: String? by object : ReadWriteProperty<Fragment, String?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            // Creating an empty Bundle first keeps requireArguments from throwing; a key that was
            // never set reads as null.
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().get(property.name) as String?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
            if (arguments == null) {
                arguments = Bundle()
            }
            // Wrapping the value in a one-entry Bundle and calling putAll replaces any earlier
            // value under the same key.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    // stored in the fragment arguments under the property name
    private var feedId: String? by object : ReadWriteProperty<Fragment, String?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().get(property.name) as String?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }
}
