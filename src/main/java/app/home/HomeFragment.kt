/*
 * Hosts the home screen and passes its actions on to the attached activity. The view model drives
 * the screen and calls back through the HomeView methods. Each callback forwards to a
 * HomeFragmentListener method, sometimes under a different name, and does nothing while no
 * listener is set. The listener is taken from the context in onAttach and cleared in onDestroy.
 * Once the view exists, the view model is given this fragment as its host and then set up.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.View
import app.R
import app.binding.text.FragmentBindingDelegate
import app.core.internal.StationManager
import app.core.internal.viewModels
import app.databinding.HomeFragmentBinding as FragmentHomeBinding
import app.log.LogUtils
import app.navigation.DefaultNavigator
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM
import download.DownloadRequest
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender

class HomeFragment : HiltFragment(R.layout.fragment_home), HomeFragmentVM.HomeView {

    /**
     * Set only when the attaching context implements HomeFragmentListener. It stays null otherwise
     * and becomes null again after onDestroy, which turns every forward below into a no-op.
     */
    private var listener: HomeFragmentListener? = null
    private val viewModel: HomeFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<FragmentHomeBinding>()

    override fun onViewModelBound(vm: HomeFragmentVM) {
        binding.setViewModel(vm)
        // Lets LiveData used in the layout's binding expressions update the views while the view
        // lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        // the layout's own lifecycleOwner variable, which the belts are bound with
        binding.setOwner(viewLifecycleOwner)
    }

    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) {
        listener?.showMetadata(metadata, actions)
    }

    override fun share(shareTask: ShareSheet) {
        listener?.shareTrack(shareTask)
    }

    override fun requestDownload(downloadRequest: DownloadRequest) {
        listener?.onDownload(downloadRequest)
    }

    override fun openUrl(url: String) {
        listener?.openExternalBrowser(url)
    }

    override fun dial(telephone: DialerIntent) {
        listener?.dialPhone(telephone)
    }

    /**
     * The pairings below do not follow the method names: composeEmail goes to sendEmail, sendEmail
     * to openEmail. Check the listener side before renaming either end.
     */
    override fun sendSms(telephone: DialerIntent) {
        listener?.sendSms(telephone)
    }

    override fun composeEmail(email: EmailSender) {
        listener?.sendEmail(email)
    }

    override fun sendEmail(email: EmailSender) {
        listener?.openEmail(email)
    }

    override fun callTelephone(telephone: DialerIntent) {
        listener?.callTelephone(telephone)
    }

    override fun sendSms(telephone: DialerIntent, message: String) {
        listener?.sendSms(telephone, message)
    }

    override fun showDialog(title: String?, url: String?, icon: String?, is_video_url: Boolean) {
        listener?.playVideo(title, url, icon, is_video_url)
    }

    override fun openLink(link: String, type: String?) {
        listener?.openPlayer(link, type)
    }

    override fun openWebPage(whatsApp: WhatsAppSender) {
        listener?.openWhatsApp(whatsApp)
    }

    override fun sendEmailToAll(emailAddresses: Array<String>) {
        listener?.recordMessage(emailAddresses)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The cast throws ClassCastException when the context does not implement the listener.
            // The catch only logs, so listener stays null and the fragment keeps running without a
            // receiver for its actions.
            listener = context as HomeFragmentListener?
        } catch (e: ClassCastException) {
            LogUtils.logDebug(
                this,
                context.javaClass.simpleName + " must implement "
                        + HomeFragmentListener::class.java.simpleName // ktlint-disable max-line-length
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host is set before setup, so the view model already holds this HomeView when setup
        // runs. Setup takes whatever layout type StationManager holds at this moment.
        viewModel.setHost(this)
        viewModel.setup(StationManager.layoutType, DefaultNavigator)
    }
}
