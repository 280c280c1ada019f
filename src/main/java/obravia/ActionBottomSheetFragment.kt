package obravia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import banner.BannerAction
import banner.BannerInfo
import app.binding.text.FragmentBindingDelegate
import com.renvolia.templateapp.R
import app.databinding.ActionBottomSheetBinding as FragmentActionBottomSheetBinding
import com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM

class ActionBottomSheetFragment : HiltBottomSheetDialogFragment(),
    ActionBottomSheetFragmentVM.ActionBottomSheetView {

    /**
     * Held only in fields, not in arguments (the actions carry functions), so these are null after
     * the fragment is recreated by the system; the view model keeps the content over a rotation.
     */
    private var metadata: BannerInfo? = null
    private var actions: List<BannerAction>? = null

    private var listener: ActionSheetListener? = null

    // lazily initialized view model
    private val viewModel: ActionBottomSheetFragmentVM by viewModels()

    // data binding of the fragment's view
    val binding: FragmentActionBottomSheetBinding by FragmentBindingDelegate()

    companion object {

        // Builds the sheet with its content and listener set directly on the instance; the same
        // style is passed as both style and theme.
        fun create(metadata: BannerInfo, actions: List<BannerAction>, listener: ActionSheetListener?): ActionBottomSheetFragment {

            val fragment = ActionBottomSheetFragment()

            fragment.setStyle(R.style.ActionBottomSheet, R.style.ActionBottomSheet)

            // add the metadata
            fragment.metadata = metadata

            // add the actions
            fragment.actions = actions

            // add listener
            fragment.listener = listener

            return fragment

        }

    }

    override fun onViewModelBound(vm: ActionBottomSheetFragmentVM) {
        binding.setViewModel(vm)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFooter(viewLifecycleOwner)
    }

    /**
     * Called by the view model to dismiss the sheet.
     */
    override fun close() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the dialog fragment adds the view to its own container.
        return inflater.inflate(R.layout.fragment_action_bottom_sheet, parent, false)

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        super.onViewCreated(view, bundle)

        // Set before setContent so the view model has a host to bind to and close through while
        // content is applied.
        viewModel.host = this

        viewModel.setContent(metadata ?: viewModel.metadata, actions ?: viewModel.actions)

    }

}
