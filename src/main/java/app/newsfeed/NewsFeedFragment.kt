/*
 * Shows a news feed screen whose state lives in NewsFeedFragmentVM and whose layout is data-bound
 * to it. newInstance writes the feature and feed ids into the fragment's arguments through two
 * delegates, and the ids are read back from that bundle. onAttach runs before onViewCreated, so
 * the host is already known when the fragment registers itself with the view model and asks it to
 * load the ids with the host's navigator.
 */
package app.newsfeed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.text.FragmentBindingDelegate
import com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM
import app.databinding.NewsFeedFragmentBinding as FragmentNewsFeedBinding
import app.log.logDebug
import app.search.SearchRepo
import templateapp.R
import viewmodel.ownerViewModels as fragmentViewModels
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NewsFeedFragment : BaseNewsFeedFragment(R.layout.fragment_news_feed),
    NewsFeedFragmentVM.FeedView {

    companion object {
        fun newInstance(
            featureId: String?,
            feedId: String?
        ): NewsFeedFragment =
            NewsFeedFragment().apply {
                // These setters write straight into the arguments bundle, which is created on
                // demand, before the fragment is attached.
                this.featureId = featureId
                this.feedId = feedId
            }
    }

    private var host: NewsFeedHost? = null
    private val viewModel by fragmentViewModels<NewsFeedFragmentVM>()
    private val binding by FragmentBindingDelegate<FragmentNewsFeedBinding>()

    /**
     * Both delegates ignore thisRef and use the fragment passed here, and the bundle key is the
     * property name, such as featureId.
     */
    private var featureId: String? by FeatureIdArgument(this)

    private var feedId: String? by FeedIdArgument(this)

    // Keeps the value in the fragment's arguments under the property name
    private class FeatureIdArgument(private val fragment: Fragment) : ReadWriteProperty<Fragment?, String?> {

        override fun getValue(
            thisRef: Fragment?,
            property: KProperty<*>
        ): String? {
            // Creating an empty bundle first keeps requireArguments from throwing, so even a read
            // can leave the fragment with arguments.
            if (fragment.arguments == null) fragment.arguments = Bundle()
            // A missing key reads as null, while a non-string value stored under the same key
            // would fail the cast.
            return fragment.requireArguments().get(property.name) as String?
        }

        override fun setValue(
            thisRef: Fragment?,
            property: KProperty<*>,
            value: String?
        ) {
            if (fragment.arguments == null) fragment.arguments = Bundle()
            // putAll copies the single entry, replacing any earlier value for the key; a null
            // value is stored and reads back as null.
            fragment.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    // Keeps the value in the fragment's arguments under the property name
    private class FeedIdArgument(private val fragment: Fragment) : ReadWriteProperty<Fragment?, String?> {

        override fun getValue(
            thisRef: Fragment?,
            property: KProperty<*>
        ): String? {
            if (fragment.arguments == null) fragment.arguments = Bundle()
            return fragment.requireArguments().get(property.name) as String?
        }

        override fun setValue(
            thisRef: Fragment?,
            property: KProperty<*>,
            value: String?
        ) {
            if (fragment.arguments == null) fragment.arguments = Bundle()
            fragment.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    override fun onViewModelBound(vm: NewsFeedFragmentVM) {
        binding.setViewModel(vm)
        binding.lifecycleOwner = viewLifecycleOwner
        // The category is read only here, so a later change of SearchRepo.currentCategory does not
        // toggle pull-to-refresh until the view model is bound again.
        binding.mSwipeRefresh.isEnabled = SearchRepo.currentCategory != SearchRepo.SearchCategory.RSS
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement NewsFeedHost is only logged, leaving host null and
        // passing null for the navigator on load.
        try {
            host = context as NewsFeedHost
        } catch (e: ClassCastException) {
            logDebug(
                this,
                "${context.javaClass.simpleName} must implement ${NewsFeedHost::class.java.simpleName}"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {
            setHost(this@NewsFeedFragment)
            // The navigator is null when the context did not implement NewsFeedHost or when the
            // host returns none.
            load(featureId, feedId, this@NewsFeedFragment.host?.getNavigator())
        }
    }
}
