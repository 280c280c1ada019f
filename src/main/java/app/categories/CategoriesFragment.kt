/*
 * Shows the categories screen. newInstance stores the onboarding flag in the fragment arguments,
 * onAttach keeps the context as a CategoriesHost, and onViewCreated registers the fragment with
 * its view model and asks it to load topics for that flag. The view model is resolved through
 * ViewModelProperty, with the fragment acting as its own store owner. bindViewModel wires the
 * data-binding object to that view model and to the view lifecycle. The flag lives only in the
 * arguments bundle, so it can be read back after the system recreates the fragment.
 */
package app.categories

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.text.FragmentBindingDelegate
import app.core.internal.ViewModelProperty
import app.core.internal.viewModelStoreOwner
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import app.databinding.CategoriesFragmentBinding as FragmentCategoriesBinding
import com.renvolia.templateapp.viewmodel.fragment.categories.CategoriesFragmentVM
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CategoriesFragment: BaseCategoriesFragment(LayoutIds.fragment_categories), CategoriesFragmentVM.CategoriesFragmentView {

    companion object {

        /**
         * The flag goes through the onBoarding delegate rather than a plain field, so the value
         * sits in the arguments bundle before the fragment is attached.
         */
        fun newInstance(onBoarding: Boolean): CategoriesFragment {
            val f = CategoriesFragment()
            f.onBoarding = onBoarding
            return f
        }

    }

    /*                              [ HOST ]                          */
    //region

    private var host: CategoriesHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails for a context that does not implement CategoriesHost; that case is
            // only logged, and host stays null.
            host = context as CategoriesHost
        } catch (e: ClassCastException) {
            LogUtils.logDebug(this, context.javaClass.simpleName + " must implement " + CategoriesHost::class.java.simpleName)
        }
    }

    //endregion

    /*                              [ VIEW MODEL DELEGATE ]                               */
    //region

    private val viewModel: CategoriesFragmentVM by run {
        // The fragment itself is the owner of the view model store
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { this as ViewModelStoreOwner }
        ViewModelProperty(
            this,
            CategoriesFragmentVM::class,
            { viewModelStoreOwner(ownerLazy).viewModelStore },
            {
                // Uses the owner's own default factory when it offers one, otherwise this
                // fragment's default factory; since the owner is this fragment, both branches
                // resolve on the same object.
                viewModelStoreOwner(ownerLazy).let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: defaultViewModelProviderFactory
                }
            },
            {
                // Creation extras follow the same rule as the factory, falling back to
                // CreationExtras.Empty for an owner without defaults.
                viewModelStoreOwner(ownerLazy).let { owner ->
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
                    else CreationExtras.Empty
                }
            }
        )
    }

    //endregion

    /*                              [ BINDING DELEGATE ]                                  */
    //region

    private val binding by FragmentBindingDelegate<FragmentCategoriesBinding>()

    override fun bindViewModel(vm: CategoriesFragmentVM) {
        binding.setVm(vm)
        // Ties binding updates to the view's lifecycle instead of the fragment's, so observed data
        // stops updating once the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    //endregion

    /** A boolean argument used to detect if the categories are being displayed
     * in an onboarding process, stored in the fragment arguments */
    private var onBoarding: Boolean by object : ReadWriteProperty<Fragment, Boolean> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
            // Both accessors create an empty Bundle on first use so that requireArguments never
            // meets a fragment without arguments.
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().get(property.name) as Boolean
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean) {
            if (arguments == null) {
                arguments = Bundle()
            }
            // The property name is the key, so the flag is stored under "onBoarding" and getValue
            // reads it back with the same key.
            requireArguments().putAll(bundleOf(property.name to value))
        }

    }

    //region LIFECYCLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setHost runs before loadTopics, so the view model already knows this fragment when
        // loading starts.
        super.onViewCreated(view, savedInstanceState)

        // Set the fragment view
        viewModel.setHost(this)

        // Load the categories for this screen
        viewModel.loadTopics(onBoarding)

    }

    //endregion

}
