/*
 * Row model that holds one contact and forwards a tap on it to the hosting ContactListener.
 */
package com.renvolia.templateapp.viewmodel.adapter.contacts

import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import app.contact.Contact

class ContactVM : HostedViewModel<ContactVM.ContactListener>() {

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings

    private var contact: Contact? = null

    fun getContact(): Contact? = contact

    fun setContact(contact: Contact) {
        this.contact = contact
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun selectContact() {
        // Does nothing when no contact has been set or no host is attached.
        contact?.let { host?.onContactSelected(it) }
    }

    interface ContactListener : HostedViewModel.ViewModelHost<ContactVM> {
        fun onContactSelected(contact: Contact)
    }

}
