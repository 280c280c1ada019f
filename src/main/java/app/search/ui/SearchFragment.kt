/*
 * Runs the search screen: onViewModelBound wires the binding, hides the keyboard whenever the
 * list's scroll state changes and applies a query handed to newInstance, while onViewCreated
 * registers the fragment as host and initialises the view model. Item actions, sharing, URLs,
 * calls, texts and emails requested by the view model are forwarded to the activity through
 * HomeFragmentListener, and are dropped when the activity does not implement it. A shared-element
 * enter transition is set up in onCreate and tied to the search view by its transition name.
 */
package app.search.ui

import android.content.Context
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.text.FragmentBindingDelegate
import app.core.internal.StationManager
import app.core.internal.viewModelDelegate
import app.home.HomeFragmentListener
import app.log.LogUtils
import app.navigation.DefaultNavigator
import app.navigation.hideImeWithInsets
import app.navigation.hideKeyboard
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.R
import app.databinding.SearchFragmentBinding2 as FragmentSearchBinding
import com.renvolia.templateapp.viewmodel.fragment.search.SearchFragmentVM
import com.renvolia.templateapp.viewmodel.fragment.search.SearchFragmentVM.SearchFragmentView
import share.DialerIntent
import share.EmailSender
import share.ShareSheet

/**
 * Search main fragment.
 *
 * Hosts the [SearchView] and [RecyclerView].
 */
class SearchFragment : BaseSearchFragment(R.layout.fragment_search), SearchFragmentView {

  private var listener: HomeFragmentListener? = null
  /**
   * Set only by newInstance and kept in a field, not the arguments bundle, so a fragment recreated
   * by the system starts with null here.
   */
  private var pendingQuery: String? = null

  private val viewModel: SearchFragmentVM by viewModelDelegate()
  private val binding: FragmentSearchBinding by FragmentBindingDelegate()

  override fun onViewModelBound(vm: SearchFragmentVM) {
    binding.vm = vm
    binding.setViewLifecycleOwner(viewLifecycleOwner)

    // Hide the keyboard when scrolling.
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        requireActivity().hideKeyboard()
      }
    })

    pendingQuery?.let { query ->
      binding.searchView.setQuery(query, false)
      // After 100 ms the field takes focus and the keyboard is hidden again, leaving the field
      // focused with the IME closed.
      binding.searchView.postDelayed({
        binding.searchView.requestFocus()
        requireActivity().hideImeWithInsets()
      }, 100)
      pendingQuery = null
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.setHost(this@SearchFragment)
    // pendingQuery is read here after onViewModelBound may have cleared it, so the view model can
    // receive null.
    viewModel.init(StationManager.layoutType, DefaultNavigator, pendingQuery)

    ViewCompat.setTransitionName(binding.searchView, "search_edit_text")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    sharedElementEnterTransition =
      TransitionInflater.from(requireContext()).inflateTransition(R.transition.search_transition)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // A context that does not implement the interface throws here; the exception is only logged,
      // listener stays null and every forwarding method below then does nothing.
      listener = context as HomeFragmentListener
    } catch (e: ClassCastException) {
      LogUtils.logDebug(this@SearchFragment, context.javaClass.simpleName + " must implement " + HomeFragmentListener::class.java.simpleName)
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Released so the fragment keeps no reference to the activity once it is destroyed.
    listener = null
  }

  override fun navigateBack() {
    // Only the keyboard is hidden; no back-stack change happens here.
    requireActivity().hideKeyboard()
  }

  override fun hideKeyboard() {
    requireActivity().hideKeyboard()
  }

  override fun showItemActions(metadata: BannerInfo, actions: List<BannerAction>) {
    listener?.let { it.showMetadata(metadata, actions) }
  }

  override fun shareTrack(shareTask: ShareSheet) {
    listener?.let { it.shareTrack(shareTask) }
  }

  override fun openUrl(url: String) {
    listener?.let { it.openExternalBrowser(url) }
  }

  override fun callNumber(telephone: DialerIntent) {
    listener?.let { it.dialPhone(telephone) }
  }

  override fun sendText(telephone: DialerIntent) {
    listener?.let { it.sendSms(telephone) }
  }

  override fun sendEmail(email: EmailSender) {
    listener?.let { it.sendEmail(email) }
  }

  companion object {
    fun newInstance(query: String): SearchFragment {
      return SearchFragment().apply {
        pendingQuery = query
      }
    }
  }

}
