/*
 * Fragment that inflates the dialog_home binding in onCreateView. It then gets a HomeViewModel
 * scoped to itself, registers as that view model's listener and calls load. The view model hands
 * itself back through bindViewModel, which sets it on the binding. The binding is assigned first
 * because that callback reads the lateinit binding. The title is empty when the held context
 * reference is gone, and refreshTitle forwards only to a parent implementing TitleRefreshListener.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import binding.ContentBindingBase
import dialogs.HasTitle
import app.context2.ContextHolder
import core.R.string as StringIds
import viewmodel.HomeViewModel

class HomeFragment : Fragment(), HomeViewModel.Listener, HasTitle {

    private lateinit var binding: ContentBindingBase

    private lateinit var viewModel: HomeViewModel

    override fun getTitle(): String =
        ContextHolder.contextRef.get()?.getString(StringIds.homeTitle).orEmpty()


    override fun bindViewModel(vm: HomeViewModel) {
        binding.setViewModel(vm)
    }

    override fun refreshTitle() {
        (parentFragment as? TitleRefreshListener)?.refreshTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, core.R.layout.dialog_home, container, false)
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        viewModel.setListener(this)
        viewModel.load(ContextHolder)
        binding.lifecycleOwner = this
        return binding.root
    }
}
