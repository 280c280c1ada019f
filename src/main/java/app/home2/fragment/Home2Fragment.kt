/*
 * Sits between Home2FragmentVM and a HomeListener found at attach time. Through the View2
 * interface the view model asks the fragment to share, download, open links, dial, message or play
 * media, and each request is forwarded unchanged to the listener. onAttach resolves the listener,
 * then onViewCreated registers the fragment as host and initializes the view model with the
 * station layout type and the listener's navigator, and onViewModelBound wires the binding. Every
 * forward uses a ?. call, so with no listener the requests are dropped.
 */
package app.home2.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.text.FragmentBindingDelegate
import app.core.internal.StationManager
import app.core.internal.viewModels as bindViewModel
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import banner.BannerAction
import banner.BannerInfo
import app.databinding.Home2FragmentBinding as FragmentHome2Binding
import com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM
import download.DownloadRequest
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender

class Home2Fragment : BaseFragment(LayoutIds.fragment_home2), Home2FragmentVM.View2 {

    private var listener: HomeListener? = null

    private val binding by FragmentBindingDelegate<FragmentHome2Binding>()
    private val viewModel by bindViewModel<Home2FragmentVM>()

    // The listener is the parent fragment if there is one, otherwise the host context.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the parent fragment is not a HomeListener, the inner catch falls back to the context;
        // only when that cast also fails does the outer catch run, leaving listener null.
        try {
            listener = if (parentFragment != null) try {
                parentFragment as HomeListener
            } catch (e: ClassCastException) {
                context as HomeListener
            }
            else
                context as HomeListener
        } catch (e: ClassCastException) {
            // The message names the context class even when the parent fragment was tried first.
            logDebug("${context::class.java.simpleName} must implement ${HomeListener::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            setHost(this@Home2Fragment)
            // onAttach runs before onViewCreated, so listener is already resolved here; if it is
            // null the view model gets a null navigator.
            initialize(
                StationManager.getLayoutType(),
                this@Home2Fragment.listener?.getNavigator()
            )
        }
    }

    override fun onViewModelBound(vm: Home2FragmentVM) {
        binding.setViewModel(vm)
        // Both owners are the view's lifecycle owner, so bound observers stop when the view is
        // destroyed rather than when the fragment is.
        binding.setOwner(viewLifecycleOwner)
        binding.setLifecycleOwner(viewLifecycleOwner)
    }

    override fun share(shareTask: ShareSheet) {
        listener?.shareTrack(shareTask)
    }

    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) {
        listener?.showMetadata(metadata, actions)
    }

    override fun download(downloadRequest: DownloadRequest) {
        listener?.onDownload(downloadRequest)
    }

    override fun openUrl(url: String) {
        listener?.openExternalBrowser(url)
    }

    override fun dialNumber(telephone: DialerIntent) {
        listener?.dialPhone(telephone)
    }

    override fun sendSms(telephone: DialerIntent) {
        listener?.sendSms(telephone)
    }

    override fun sendEmail(email: EmailSender) {
        listener?.sendEmail(email)
    }

    override fun composeEmail(email: EmailSender) {
        listener?.openEmail(email)
    }

    override fun callTelephone(telephone: DialerIntent) {
        listener?.callTelephone(telephone)
    }

    /**
     * Goes to the two-argument sendSms overload on the listener, not the one-argument one above.
     */
    override fun sendSms(telephone: DialerIntent, message: String) {
        listener?.sendSms(telephone, message)
    }

    override fun openWhatsApp(whatsApp: WhatsAppSender) {
        listener?.openWhatsApp(whatsApp)
    }

    /**
     * Forwarded to recordMessage; a null array is passed through as it is.
     */
    override fun composeEmailTo(emailAddresses: Array<String>?) {
        listener?.recordMessage(emailAddresses)
    }

    /**
     * Forwarded to playVideo with the same four values in the same order.
     */
    override fun showTrack(title: String?, subtitle: String?, url: String?, isVideo: Boolean) {
        listener?.playVideo(title, subtitle, url, isVideo)
    }

    /**
     * Forwarded to openPlayer with the link as its url argument.
     */
    override fun openExternalLink(link: String, title: String?) {
        listener?.openPlayer(link, title)
    }

}
