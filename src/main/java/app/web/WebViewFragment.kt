/*
 * Shows a web page through WebViewFragmentVM and implements its view callbacks, showShareText and
 * callNumber, by forwarding them to a WebViewHost. The host is taken only from the attaching
 * context. The create factory sets url, featureId and title, each optional, before the fragment is
 * attached, so onViewCreated can pass them to loadWeb together with the host's navigator.
 */
package app.web

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import app.databinding.WebViewBinding as FragmentWebViewBinding
import com.renvolia.templateapp.viewmodel.fragment.webview.WebViewFragmentVM
import share.DialerIntent
import share.ShareSheet

open class WebViewFragment : BaseWebFragment(LayoutIds.fragment_web_view),
    WebViewFragmentVM.WebViewFragmentView {

    private val viewModel: WebViewFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<FragmentWebViewBinding>()

    override fun onViewModelBound(vm: WebViewFragmentVM) {
        binding.setViewModel(vm)
    }

    var url by IntentAttributeString()
    var featureId by IntentAttributeString()
    var title by IntentAttributeString()
    private var host: WebViewHost? = null

    override fun showShareText(shareWebsite: ShareSheet) {
        // Without a host, sharing and dialing are silently ignored.
        host?.shareTrack(shareWebsite)
    }

    override fun callNumber(telephone: DialerIntent) {
        host?.dialPhone(telephone)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Unlike the detail fragment, no parent fragment is tried; on a failed cast only a
            // debug line is logged and host stays null.
            host = context as WebViewHost
        } catch (classCastException: ClassCastException) {
            logDebug("${context.javaClass.simpleName} must implement ${WebViewHost::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            setHost(this@WebViewFragment)
            loadWeb(url, featureId, this@WebViewFragment.host?.getNavigator(), title)
        }
    }

    companion object Factory {

        fun create(
            url: String? = null,
            featureId: String? = null,
            title: String? = null
        ) = WebViewFragment().also { webFrag ->
            webFrag.url = url
            webFrag.featureId = featureId
            webFrag.title = title
        }
    }
}
