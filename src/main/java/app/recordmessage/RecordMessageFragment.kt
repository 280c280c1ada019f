/*
 * Hilt-injected fragment for the record-message page, binding its layout to
 * RecordMessageFragmentVM and acting as the view model's view so it can send emails. On attach it
 * finds a RecordMessageListener, preferring the parent fragment and falling back to the hosting
 * context; once the view exists it registers itself as host and asks the view model to load with
 * the listener's navigator.
 */
package app.recordmessage

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.text.FragmentBindingDelegate
import androidx.fragment.app.viewModels as vm
import app.databinding.RecordMessageBinding as FragmentRecordMessageBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import com.renvolia.templateapp.viewmodel.fragment.recordmessage.RecordMessageFragmentVM
import dagger.hilt.android.AndroidEntryPoint
import share.EmailSender

@AndroidEntryPoint
class RecordMessageFragment : BaseFragment(LayoutIds.fragment_record_message), RecordMessageFragmentVM.RecordMessageView {

    private val viewModel: RecordMessageFragmentVM by vm()

    private val binding by FragmentBindingDelegate<FragmentRecordMessageBinding>()

    private var listener: RecordMessageListener? = null

    override fun onViewModelBound(vm: RecordMessageFragmentVM) {
        binding.setViewModel(vm)
    }

    /**
     * Sends the given email using the hosting activity, if there is one.
     */
    override fun showMessage(email: EmailSender) {
        activity?.let {
            email.send(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The outer catch covers the case where neither the parent fragment nor the context
        // implements RecordMessageListener: it only logs, and listener keeps its previous value,
        // null on first attach.
        try {
            parentFragment?.let {
                try {
                    listener = it as RecordMessageListener
                } catch (cce: ClassCastException) {
                    listener = context as RecordMessageListener
                }
            } ?: run {
                listener = context as RecordMessageListener
            }
        } catch (cce: ClassCastException) {
            LogUtils.logDebug(
                this,
                "${context::class.java.simpleName} must implement ${
                    RecordMessageListener::class.java.simpleName
                }"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setHost(this)
        // setHost runs first so the view model can call back into showMessage during load; with no
        // listener the navigator passed is null.
        viewModel.load(listener?.getNavigator())
    }
}
