/*
 * Shows the contacts screen and turns each contact action raised by its view model into a call on
 * a ContactsListener. onAttach picks that listener, preferring the parent fragment over the host
 * context. onViewCreated then registers the fragment as the view model's host and starts loading
 * with the listener's navigator, while data binding exposes the bound view model to the layout.
 */
package app.contacts.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.text.FragmentBindingDelegate
import app.core.internal.cViewModels
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import app.databinding.ContactsFragmentBinding as FragmentContactsBinding
import com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM
import share.DialerIntent
import share.EmailSender
import share.WhatsAppSender

class ContactsFragment : BaseFragment(LayoutIds.fragment_contacts),
    ContactsFragmentVM.ContactsFragmentView {

    /**
     * Stays null when neither the parent nor the host implements ContactsListener, and every
     * forwarding call below then does nothing.
     */
    private var listener: ContactsListener? = null

    private val viewModel: ContactsFragmentVM by cViewModels()

    private val binding: FragmentContactsBinding by FragmentBindingDelegate()

    override fun onViewModelBound(vm: ContactsFragmentVM) {
        binding.setVm(vm)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun openEmailComposer(email: EmailSender) {
        listener?.openEmail(email)
    }

    override fun openDialer(telephone: DialerIntent) {
        listener?.callTelephone(telephone)
    }

    override fun openSms(
        telephone: DialerIntent,
        message: String
    ) {
        listener?.sendSms(telephone, message)
    }

    override fun openWhatsApp(whatsApp: WhatsAppSender) {
        listener?.openWhatsApp(whatsApp)
    }

    override fun openEmailAddresses(emailAddresses: Array<String>) {
        // The addresses go to recordMessage, not to openEmail.
        listener?.recordMessage(emailAddresses)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment is preferred as listener; the host context is the fallback
            parentFragment?.let {
                // A parent that is not a listener falls back to the host context; if that cast
                // also fails, the outer catch logs the message and listener stays null.
                listener = try {
                    it as ContactsListener
                } catch (e: ClassCastException) {
                    context as ContactsListener
                }
            } ?: let { listener = context as ContactsListener }
        } catch (e: ClassCastException) {
            logDebug(
                this,
                "${context.javaClass.simpleName} must implement ${ContactsListener::class.java.simpleName}"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setHost(this)
        // setHost runs first so the view model has a view to call back; the navigator passed here
        // is null when no listener was found.
        viewModel.loadItems(listener?.getNavigator())
    }

}
