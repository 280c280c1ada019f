/*
 * Settings page fragment that listens to its SettingsFragmentVM. The view model makes the
 * decisions, and this class turns its calls into toasts, dialogs, a back press and navigator
 * requests. onAttach takes the hosting activity as a PushTokenListener. onViewCreated then
 * connects the view model to this fragment and to the host's navigator. onViewModelBound hands the
 * view model to the layout binding.
 */
package alarm

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.databinding.SettingsFragmentBinding
import app.generated.R
import app.log.logDebug
import app.navigation.PageNavigator2
import com.renvolia.templateapp.viewmodel.fragment.settings.SettingsFragmentVM
import dialogs.MainDialogFragment

/**
 * The settings page (a SETTINGS feature): stream quality, autoplay, default station, push, privacy
 * and login rows. The host's navigator opens the pages the rows lead to.
 */
class AlarmFragment : BaseFragment(R.layout.fragment_settings), SettingsFragmentVM.SettingsListener {

    private var host: PushTokenListener? = null
    private val viewModel: SettingsFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<SettingsFragmentBinding>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves this null; navigation and station
        // playback then do nothing, and the view model gets a null navigator.
        host = context as? PushTokenListener
        if (host == null) logDebug(this, "${context.javaClass.simpleName} must implement ${PushTokenListener::class.java.simpleName}")
    }

    override fun onViewModelBound(vm: SettingsFragmentVM) {
        binding.setViewModel(vm)
    }

    override fun finishScreen() {
        // Goes through the back dispatcher, so any registered back callbacks run just as they do
        // for a real back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun showMessage(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(msg: String) {
        // Errors stay on screen longer than plain messages, which use a short toast.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }

    override fun showConfirmDialog(title: String, message: String, okText: String, cancelText: String, callback: (Boolean) -> Unit) {
        // The callback gets true for OK and false for cancel. Dismissing the dialog any other way,
        // such as with back or a tap outside, never calls it.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okText) { _, _ -> callback(true) }
            .setNegativeButton(cancelText) { _, _ -> callback(false) }
            .show()
    }

    override fun showDebugMenu() {
        // Shown on the child fragment manager under the tag "debug", so it is tied to this
        // fragment's lifecycle.
        MainDialogFragment().show(childFragmentManager, "debug")
    }

    /**
     * The station is opened through the navigator as a station change; one that is already
     * playing or buffering is left as it is.
     */
    override fun playStation(stationId: String, isPlaying: Boolean) {
        if (!isPlaying) host?.getNavigator()?.handlePage(PageNavigator2.Page.STATION_CHANGE, content = stationId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setHost runs before initialize, so this fragment is already listening when the view
        // model starts.
        viewModel.setHost(this)
        viewModel.initialize(host?.getNavigator())
    }
}
