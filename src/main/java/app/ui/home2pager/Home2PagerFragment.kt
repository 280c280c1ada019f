/*
 * Hosts the home pager screen. It binds Home2PagerFragmentVM to the layout and stands in for each
 * listener its child screens call, passing every such call unchanged to the attaching context cast
 * as Home2PagerCallbacks. onAttach must run before onViewCreated, because the view model's
 * navigator is taken from that parent. When the context does not implement the interface, the
 * failure is only logged and every forwarded call does nothing.
 */
package app.ui.home2pager

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.text.FragmentBindingDelegate
import app.contacts.ui.ContactsListener
import app.core.internal.viewModels as viewModel
import app.generated.R.layout as LayoutIds
import app.home2.fragment.HomeListener
import app.log.logDebug
import app.navigation.PageNavigator2
import app.news.IndexerProvider
import app.ondemand.channels.OnDemandChannelsHost
import app.otherapps.OtherAppsHost
import app.recordmessage.RecordMessageListener
import app.settings.SettingsListener
import app.sleeptimer.ui.SleepTimerListener
import app.stations.StationsListener
import app.tracks.TracksHost
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.od.ODItem
import app.databinding.Home2PagerBinding as FragmentHome2PagerBinding
import com.renvolia.templateapp.viewmodel.fragment.home2pager.Home2PagerFragmentVM
import download.DownloadRequest
import ondemand.ui.OnDemandListener
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender
import social2.SocialFragmentCallbacks

class Home2PagerFragment : BaseFragment(LayoutIds.fragment_home2_pager),
        Home2PagerFragmentVM.Navigator,
        ContactsListener,
        SocialFragmentCallbacks,
        IndexerProvider,
        OnDemandListener,
        RecordMessageListener,
        OtherAppsHost,
        OnDemandChannelsHost,
        TracksHost,
        StationsListener,
        HomeListener,
        SleepTimerListener,
        SettingsListener {

    /**
     * Set only in onAttach, and stays null when the attaching context is not a
     * Home2PagerCallbacks.
     */
    private var parentCallbacks: Home2PagerCallbacks? = null
    private val viewModel: Home2PagerFragmentVM by viewModel()
    private val binding by FragmentBindingDelegate<FragmentHome2PagerBinding>()

    /**
     * Hands out the view model itself as the navigator, while onViewCreated gives that view model
     * the parent's navigator.
     */
    override fun getNavigator(): PageNavigator2 = viewModel

    override fun onViewModelBound(vm: Home2PagerFragmentVM) {
        binding.setViewModel(vm)
    }

    /**
     * The elvis to Unit keeps the expression's type Unit when parentCallbacks is null, so the call
     * is silently dropped. Every forwarder below follows this pattern.
     */
    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) = parentCallbacks?.showMetadata(metadata, actions) ?: Unit

    override fun shareTrack(shareTask: ShareSheet) = parentCallbacks?.shareTrack(shareTask) ?: Unit

    override fun onDownload(downloadRequest: DownloadRequest) = parentCallbacks?.onDownload(downloadRequest) ?: Unit

    override fun playVideo(videoIdentifier: String?, videoIdentifierType: String?, imageUrl: String?, isAvClub: Boolean) = parentCallbacks?.playVideo(videoIdentifier, videoIdentifierType, imageUrl, isAvClub) ?: Unit

    override fun openPlayer(webUrl: String?, title: String?) = parentCallbacks?.openPlayer(webUrl, title) ?: Unit

    override fun showOnDemandDetail(odItem: ODItem) = parentCallbacks?.showOnDemandDetail(odItem) ?: Unit

    override fun openExternalBrowser(url: String?) = parentCallbacks?.openExternalBrowser(url) ?: Unit

    override fun dialPhone(telephone: DialerIntent) = parentCallbacks?.dialPhone(telephone) ?: Unit

    override fun sendSms(telephone: DialerIntent) = parentCallbacks?.sendSms(telephone) ?: Unit

    override fun sendEmail(email: EmailSender) = parentCallbacks?.sendEmail(email) ?: Unit

    override fun openEmail(email: EmailSender) = parentCallbacks?.openEmail(email) ?: Unit

    override fun callTelephone(telephone: DialerIntent) = parentCallbacks?.callTelephone(telephone) ?: Unit

    /**
     * Overload of sendSms that also passes a message, which may be null, straight through.
     */
    override fun sendSms(telephone: DialerIntent, message: String?) = parentCallbacks?.sendSms(telephone, message) ?: Unit

    override fun openWhatsApp(whatsApp: WhatsAppSender) = parentCallbacks?.openWhatsApp(whatsApp) ?: Unit

    override fun recordMessage(emailAddresses: Array<String>?) = parentCallbacks?.recordMessage(emailAddresses) ?: Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The as cast throws ClassCastException on a mismatch. It is caught and logged below
            // instead of failing the attach.
            parentCallbacks = context as Home2PagerCallbacks
        } catch (cce: ClassCastException) {
            logDebug(this, context::class.java.simpleName + " must implement " + Home2PagerCallbacks::class.java.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.host = this
        // Relies on onAttach having run. If parentCallbacks is null, the view model is given a
        // null navigator.
        viewModel.setNavigator(parentCallbacks?.getNavigator())
        // Lets LiveData-backed expressions in the layout refresh while this fragment's lifecycle
        // is at least started.
        binding.setLifecycleOwner(this)
    }

}
