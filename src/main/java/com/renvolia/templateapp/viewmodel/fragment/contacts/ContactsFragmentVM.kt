/*
 * loadItems finds the first CONTACT feature, reports the CONTACTS page to the navigator when one
 * is given, lets ContactMenu build its contacts with the screen's strings and binds the host.
 * Because strings is lateinit and read there, it must be set before loadItems. Taps go through
 * itemListener, which reads the channel details from StationManager at tap time and calls the
 * matching host method. Disposables are kept and cleared as on the other list pages.
 */
package com.renvolia.templateapp.viewmodel.fragment.contacts

import app.binding.adapters.ContactsCallback
import app.contact.Contact
import app.contact.ContactMenu
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable
import share.DialerIntent
import share.EmailSender
import share.WhatsAppSender

/**
 * The contacts screen: the station's contact channels (ContactMenu's list) as a grid; a tapped
 * contact opens its channel through the host, the way the navigator does for a single contact.
 */
class ContactsFragmentVM : HostedViewModel<ContactsFragmentVM.ContactsFragmentView>() {

    interface ContactsFragmentView : HostedViewModel.ViewModelHost<ContactsFragmentVM> {
        fun openEmailComposer(email: EmailSender)
        fun openDialer(telephone: DialerIntent)
        fun openSms(telephone: DialerIntent, message: String)
        fun openWhatsApp(whatsApp: WhatsAppSender)
        fun openEmailAddresses(emailAddresses: Array<String>)
    }

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings

    private var disposable: Disposable? = null

    var items: List<Contact> = emptyList()
        private set

    val itemListener: ContactsCallback = object : ContactsCallback {
        override fun onContactSelected(contact: Contact) {
            when (contact.type) {
                // A channel without a number or address makes the tap do nothing, because each
                // branch acts only when StationManager returns a value.
                Contact.ContactType.CALL -> StationManager.getTelephone()?.let {
                    host?.openDialer(DialerIntent(it))
                }
                Contact.ContactType.WHATSAPP -> StationManager.getWhatsApp()?.let {
                    host?.openWhatsApp(WhatsAppSender(it))
                }
                Contact.ContactType.SMS -> StationManager.getSmsNumber()?.let {
                    // A missing SMS prefix becomes an empty message rather than null.
                    host?.openSms(DialerIntent(it), StationManager.getSmsPrefix() ?: "")
                }
                Contact.ContactType.EMAIL -> StationManager.getEmail()?.let {
                    host?.openEmailComposer(EmailSender(arrayOf(it)))
                }
                // RECORD has no null check and passes the array from getRecordAudioUrls to
                // openEmailAddresses as it is.
                Contact.ContactType.RECORD -> host?.openEmailAddresses(StationManager.getRecordAudioUrls())
            }
        }

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    fun loadItems(navigator: PageNavigator2?) {
        // With no CONTACT feature, null is reported along with the page.
        val feature = StationManager.getFeaturesByType(Startup.FeatureType.CONTACT).firstOrNull()
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.CONTACTS, feature)
        ContactMenu.loadContacts(strings)
        // A null list from ContactMenu becomes an empty grid.
        items = ContactMenu.getContacts() ?: emptyList()
        host?.onViewModelBound(this)
    }
}
