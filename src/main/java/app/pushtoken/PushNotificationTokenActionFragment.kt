/*
 * Shows a push notification token and copies it to the clipboard. newInstance applies the theme
 * and stores the token in the arguments. onViewCreated registers the fragment with its view model
 * and hands it the token. onTokenReady, the listener callback this fragment implements for that
 * view model, puts the token on the clipboard and shows a short toast. The view model is resolved
 * through ViewModelProperty with the fragment as store owner, and onViewModelBound connects the
 * data-binding object to it and to the view lifecycle.
 */
package app.pushtoken

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.text.FragmentBindingDelegate
import app.core.internal.ViewModelDelegate as ViewModelProperty
import app.core.internal.bundleArg
import app.core.internal.getViewModelStore
import app.generated.R.layout as LayoutIds
import app.generated.R.style as StyleIds
import app.databinding.PushNotificationTokenActionFragmentBinding as FragmentPushNotificationTokenActionBinding
import com.renvolia.templateapp.viewmodel.fragment.settings.PushNotificationTokenActionFragmentVM

class PushNotificationTokenActionFragment : BasePushNotificationTokenActionFragment(), PushNotificationTokenActionFragmentVM.TokenActionListener {

    /**
     * A push notification token to display
     */
    var token: String? by bundleArg()

    /*                              [ TOKEN ACTION LISTENER ]                         */
    //region

    override fun onTokenReady(token: String) {
        // Copy token to clipboard
        val clipboard: ClipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's label comes from the view model's strings, while the clip's content is the
        // token passed to this callback, not the token property.
        val clip = ClipData.newPlainText(viewModel.strings.fcm_token, token)
        // Replaces whatever was on the clipboard with the token as plain text.
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), viewModel.strings.token_copied, Toast.LENGTH_SHORT).show()
    }

    //endregion

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? =
        layoutInflater.inflate(LayoutIds.fragment_push_notification_token_action, viewGroup, false)

    /*                              [ VIEW MODEL DELEGATE ]                               */
    //region

    private val viewModel: PushNotificationTokenActionFragmentVM by run {
        // The fragment itself is the owner of the view model store
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { this as ViewModelStoreOwner }
        ViewModelProperty(
            this,
            PushNotificationTokenActionFragmentVM::class,
            { ownerLazy.getViewModelStore().viewModelStore },
            {
                // Prefers the owner's default factory and falls back to this fragment's own; the
                // owner here is this fragment.
                ownerLazy.getViewModelStore().let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: defaultViewModelProviderFactory
                }
            },
            {
                // Uses the owner's default creation extras, or CreationExtras.Empty when the owner
                // supplies none.
                ownerLazy.getViewModelStore().let { owner ->
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
                    else CreationExtras.Empty
                }
            }
        )
    }

    //endregion

    /*                              [ BINDING DELEGATE ]                                  */
    //region

    val binding by FragmentBindingDelegate<FragmentPushNotificationTokenActionBinding>()

    override fun onViewModelBound(vm: PushNotificationTokenActionFragmentVM) {
        binding.bindViewModel(vm)
        // Binding updates follow the view lifecycle, so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is registered as host before the token is passed on, so any callback the
        // view model makes while handling the token can reach it.
        viewModel.setHost(this)
        // token is set by newInstance and kept in the arguments, so a fragment recreated by the
        // system reads it back here.
        viewModel.updateToken(token!!)
    }

    companion object {

        fun newInstance(token: String): PushNotificationTokenActionFragment {
            val f = PushNotificationTokenActionFragment()
            f.setStyle(StyleIds.AppTheme, StyleIds.AppTheme)
            // Kept in the arguments, so the value is read back if the system recreates the fragment.
            f.token = token
            return f
        }

    }

}
