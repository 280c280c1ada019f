/*
 * Shows a news search screen whose query and feature id live in the fragment arguments. The
 * fragment binds the view model to the layout, takes an optional host from the attaching context
 * and, once the view exists, registers itself with the view model and asks it to load using the
 * stored arguments and the host's navigator.
 */
package app.news.search

import android.content.Context
import android.os.Bundle
import android.view.View
import com.renvolia.templateapp.R
import com.renvolia.templateapp.viewmodel.fragment.news.newssearch.NewsSearchFragmentVM
import app.databinding.NewsSearchFragmentBinding as FragmentNewsSearchBinding
import app.binding.text.FragmentBindingDelegate
import app.log.LogUtils
import viewmodel.ownerViewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NewsSearchFragment : BaseFragment(R.layout.fragment_news_search), NewsSearchFragmentVM.SearchView {

    private var listener: NewsSearchHost? = null

    private val binding by FragmentBindingDelegate<FragmentNewsSearchBinding>()
    private val viewModel: NewsSearchFragmentVM by ownerViewModels()

    // Both are kept in the fragment's arguments bundle under the property name
    private var query by argString()
    private var featureId by argString()

    companion object {
        // Setting the properties writes through the delegate into the arguments bundle, which
        // Android keeps when the fragment is recreated.
        fun newInstance(
            featureId: String?,
            query: String?
        ) = NewsSearchFragment().apply {
            this.featureId = featureId
            this.query = query
        }
    }

    override fun onViewModelBound(vm: NewsSearchFragmentVM) {
        binding.setVm(vm)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement the host throws, is logged, and leaves the listener
        // null, so load then gets a null navigator.
        try {
            listener = context as NewsSearchHost?
        } catch (e: ClassCastException) {
            LogUtils.logDebug(
                this,
                context.javaClass.simpleName + " must implement " + NewsSearchHost::class.java.simpleName
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host is registered before load is called.
        viewModel.setHost(this)
        viewModel.load(query, featureId, listener?.getNavigator())
    }
}

// Keeps the value in the fragment's arguments under the property's name
private fun Fragment.argString(): ReadWriteProperty<Fragment, String?> =
    object : ReadWriteProperty<Fragment, String?> {
        // Returns null when there are no arguments or the key was never set.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
            arguments?.getString(property.name)

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
            // Creates the bundle on the first write so requireArguments does not throw; a null
            // value is stored as a null entry.
            if (arguments == null) arguments = Bundle()
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }
