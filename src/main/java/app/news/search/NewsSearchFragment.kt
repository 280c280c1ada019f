package app.news.search

import android.content.Context
import android.os.Bundle
import android.view.View
import com.renvolia.templateapp.R
import com.renvolia.templateapp.viewmodel.fragment.news.newssearch.NewsSearchFragmentVM
import databinding.FragmentNewsSearchBinding
import app.binding.text.FragmentBindingDelegate
import app.log.LogUtils
import viewmodel.fragmentViewModel

class NewsSearchFragment : BaseFragment(R.layout.fragment_news_search), NewsSearchFragmentVM.SearchView2 {

    private var listener: NewsSearchHost? = null

    private val binding by FragmentBindingDelegate<FragmentNewsSearchBinding>()
    private val viewModel by fragmentViewModel(NewsSearchFragmentVM::class)

    // Both are kept in the fragment's arguments bundle under the property name
    private var query by argString()
    private var featureId by argString()

    companion object {
        // Either value may be null; both survive recreation through the arguments bundle.
        fun newInstance(
            featureId: String?,
            query: String?
        ) = NewsSearchFragment().apply {
            this.featureId = featureId
            this.query = query
        }
    }

    override fun bindViewModel(vm: NewsSearchFragmentVM) {
        binding.vm = vm
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface only logs, leaving the listener null.
            listener = context as NewsSearchHost?
        } catch (e: ClassCastException) {
            LogUtils.logDebug(
                this,
                context.javaClass.simpleName + " must implement " + NewsSearchHost::class.java.simpleName
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setHost(this)
        // Load runs on every view creation, so returning from the back stack reloads the search.
        viewModel.load(query, featureId, listener?.getContentFilter())
    }
}
