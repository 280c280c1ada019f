/*
 * Fragment that shows on-demand search results through a data-bound view model and passes that
 * view model's callbacks on to its hosting context. The query and feature id live in the
 * fragment's arguments Bundle through two property delegates, so values set by newInstance come
 * back after the system recreates the fragment. onAttach captures the host, and onViewCreated
 * gives the view model this fragment as host and starts it with the stored arguments and the
 * host's navigator. Detail opening, banner actions, sharing and download requests all go to the
 * host and are dropped when there is none.
 */
package ondemand

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.text.FragmentBindingDelegate
import app.core.internal.getViewModelStore
import app.core.internal.ViewModelDelegate
import app.databinding.OnDemandSearchFragmentBinding
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch.OnDemandSearchFragmentVM
import download.DownloadRequest
import share.ShareSheet
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OnDemandSearchFragment :
    LayoutFragment(LayoutIds.fragment_on_demand_search),
    OnDemandSearchFragmentVM.Callbacks {

    companion object {
        fun newInstance(
            featureId: String?,
            query: String?
        ) = OnDemandSearchFragment().also {
            // Each assignment goes through the delegates into the arguments Bundle, before the
            // fragment is attached.
            it.featureId = featureId
            it.query = query
        }
    }

    private var listener: OnDemandSearchHost? = null
    /**
     * Has no backing field: reads and writes use the arguments Bundle under the key featureId, the
     * property's name.
     */
    private var featureId: String? by FeatureIdDelegate(this)
    private var query: String? by QueryDelegate(this)

    /**
     * Resolves the view model against this fragment's own store. It uses the owner's default
     * factory and creation extras when the owner offers them, and otherwise the fragment's factory
     * and empty extras.
     */
    private val viewModel: OnDemandSearchFragmentVM by run {
        val ownerProducer: () -> Fragment = { this }
        // The store owner is resolved once, on first use.
        val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { ownerProducer() }
        ViewModelDelegate(
            this@OnDemandSearchFragment,
            OnDemandSearchFragmentVM::class,
            { owner.getViewModelStore().viewModelStore },
            { (owner.getViewModelStore() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
            { (owner.getViewModelStore() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        )
    }

    private val binding by FragmentBindingDelegate<OnDemandSearchFragmentBinding>()

    /**
     * The binding observes with the view lifecycle, so bound LiveData stops updating it once the
     * view is destroyed, even while the fragment lives on.
     */
    override fun onViewModelBound(vm: OnDemandSearchFragmentVM) {
        binding.run {
            setViewModel(vm)
            setLifecycleOwner(viewLifecycleOwner)
        }
    }

    override fun openDetail(odItem: ODItem) {
        listener?.selectOdItem(odItem)
    }

    /**
     * Stores one nullable String in the fragment's arguments, keyed by the delegated property's
     * name. A missing Bundle is created first so requireArguments cannot throw.
     */
    class FeatureIdDelegate(
        private val fragment: Fragment
    ) : ReadWriteProperty<Fragment, String?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            // Returns null when the key is absent; a non-String value under the key throws
            // ClassCastException.
            return fragment.requireArguments().get(property.name) as String?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.requireArguments().also {
                // Writing a one-entry bundle overwrites any earlier value; null is stored as a
                // null entry rather than removing the key.
                it.putAll(bundleOf(property.name to value))
            }
        }
    }

    /**
     * Same behaviour as FeatureIdDelegate, keyed here by query.
     */
    class QueryDelegate(
        private val fragment: Fragment
    ) : ReadWriteProperty<Fragment, String?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            return fragment.requireArguments().get(property.name) as String?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.requireArguments().also {
                it.putAll(bundleOf(property.name to value))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that doesn't implement OnDemandSearchHost is only logged; listener stays null
        // and every call forwarded to it becomes a no-op.
        try {
            listener = context as OnDemandSearchHost?
        } catch (e: ClassCastException) {
            logDebug(this, "${context::class.java.simpleName} must implement ${OnDemandSearchHost::class.java.simpleName}")
        }
    }

    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) {
        listener?.showActions(metadata, actions)
    }

    override fun shareItem(shareTrack: ShareSheet) {
        listener?.shareTrack(shareTrack)
    }

    override fun showDownloadRequest(downloadRequest: DownloadRequest) {
        listener?.enqueueDownload(downloadRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setHost(this)
        // query and featureId may be null, and the navigator is null when no host is attached.
        viewModel.start(query, featureId, listener?.getNavigator())
    }
}
