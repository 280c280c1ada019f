/*
 * Shows the tracks feed and passes each user action its view model raises to a TracksHost:
 * metadata banners, sharing, opening a browser, dialing, SMS and email. The host is the parent
 * fragment when it implements TracksHost; otherwise it is the attaching context. If neither
 * matches, every forwarding call is silently skipped because each one goes through listener?.
 */
package app.tracks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.databinding.TracksFragmentBinding as FragmentTracksBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.viewmodel.fragment.tracks.TracksFragmentVM
import share.DialerIntent
import share.EmailSender
import share.ShareSheet

class TracksFragment: BaseFragment(LayoutIds.fragment_tracks), TracksFragmentVM.TracksFragmentView {

    private var listener: TracksHost? = null
    private val binding: FragmentTracksBinding by FragmentBindingDelegate()
    private val viewModel: TracksFragmentVM by viewModels()

    override fun onViewModelBound(vm: TracksFragmentVM) {
        binding.setViewModel(vm)
        // Uses the view's lifecycle instead of the fragment's, so LiveData-driven bindings stop
        // updating when the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // The track list binding reads its own owner variable.
        binding.setOwner(viewLifecycleOwner)
    }

    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) {
        listener?.showMetadata(metadata, actions)
    }

    override fun showShareText(shareTrack: ShareSheet) {
        listener?.shareTrack(shareTrack)
    }

    override fun openUrl(url: String) {
        // A non-null url goes into the host's nullable parameter.
        listener?.openExternalBrowser(url)
    }

    override fun callNumber(telephone: DialerIntent) {
        listener?.dialPhone(telephone)
    }

    override fun sendSms(telephone: DialerIntent) {
        listener?.sendSms(telephone)
    }

    override fun sendEmail(email: EmailSender) {
        listener?.sendEmail(email)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Prefer the parent fragment as host, falling back to the activity
            listener = if (parentFragment!=null) {
                try {
                    // A parent fragment that is not a TracksHost falls through to the context
                    // cast. If that cast also fails, the outer catch logs it.
                    parentFragment as TracksHost
                } catch (e: ClassCastException) {
                    context as TracksHost
                }
            } else context as TracksHost
        } catch (e: ClassCastException) {
            LogUtils.logDebug(this, context.javaClass.simpleName + " must implement " + TracksHost::class.java.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setHost(this)
        // loadFeed receives null when there is no host or the host has no navigator.
        viewModel.loadFeed(listener?.getNavigator())
    }

}
