/*
 * Shows a paged screen whose three start arguments live in the fragment's arguments Bundle,
 * written by newInstance and read back through the arg() delegate. When the view is created, the
 * fragment registers itself as the view model's host, passes the arguments to load, and hands
 * itself to the binding. Once the view model is bound it goes into the binding. Page visibility is
 * passed on to the pager's current child page.
 */
package renmetro

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.extensions.currentFragment
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import app.databinding.RenmeTroBinding as FragmentRenmeTroBinding
import com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM
import com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM.View as View2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import youtube.detail.ChildBackHandler
import youtube.detail.YouTubeDetailFragment

class RenmeTroFragment : PagerLayoutFragment(LayoutIds.fragment_renme_tro),
    View2, ChildBackHandler {

    // The 'activity listener'
    private var listener: DetailPagerHost? = null

    // ViewModel
    private val viewModel: RenmeTroFragmentVM by viewModels()

    // Binding
    private val binding by FragmentBindingDelegate<FragmentRenmeTroBinding>()

    // Fragment arguments
    private var featureId: String? by arg()
    private var feedId: String? by arg()
    private var startIndex: Int? by arg() // nullable, since the argument may be absent

    companion object {
        fun newInstance(
            featureId: String?,
            feedId: String?,
            startIndex: Int?
        ): RenmeTroFragment {
            // Each assignment below goes through arg(), so the values sit in the arguments Bundle
            // under the keys "featureId", "feedId" and "startIndex" rather than in fields.
            val fragment = RenmeTroFragment()
            fragment.featureId = featureId
            fragment.feedId = feedId
            fragment.startIndex  = startIndex
            return fragment
        }
    }

    // Attach to a listener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement DetailPagerHost, the failure is only logged and listener
            // stays null.
            listener = context as DetailPagerHost
        } catch (e: ClassCastException) {
            logDebug("${context.javaClass.simpleName} must implement ${DetailPagerHost::class.java.simpleName}")
        }
    }

    // Main view created
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The host is set before load is called, so the view model already has this fragment as
        // its host while load runs.
        viewModel.host = this
        // Start the view model
        viewModel.load(featureId, feedId, startIndex)
        // Bind the view to this fragment
        binding.setFragmentManager(this)
    }

    // ViewModel override
    override fun onViewModelBound(vm: RenmeTroFragmentVM) {
        binding.setVm(vm)
    }

    // ChildBackHandler override
    override fun handleChildBack(fragment: YouTubeDetailFragment): Boolean =
        binding.pager.currentFragment(childFragmentManager) == fragment

    // Methods
    fun setPageVisible(visible: Boolean) {
        // If the pager has no current fragment, nothing happens. Only a YouTubeDetailFragment page
        // has its playback switched; other page types are ignored.
        binding.pager.currentFragment(childFragmentManager)?.let {
            when(it) {
                is YouTubeDetailFragment -> {
                    it.setPlaybackEnabled(visible)
                }
            }
        }
    }

}

// Stores the value in the fragment's arguments under the property's name
private inline fun <reified T> Fragment.arg(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        // The getter makes an empty Bundle if none exists yet. A key that was never written then
        // reads as null, so reading startIndex on a fragment built without newInstance gives null.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            if (arguments == null) arguments = Bundle()
            return requireArguments().get(property.name) as T
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            if (arguments == null) arguments = Bundle()
            // bundleOf chooses how to store the value from its runtime type: an Int stays an Int,
            // a String stays a String, and null is stored as null.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }
