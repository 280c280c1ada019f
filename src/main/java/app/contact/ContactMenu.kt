/*
 * Builds and caches the list of contact options from StationManager's station details. getContacts
 * returns null until loadContacts has run, and each later call to loadContacts replaces the cached
 * list as a whole.
 */
package app.contact

import com.renvolia.templateapp.core.languages.Languages
import app.core.internal.StationManager
import app.generated.ActionIcon
import app.log.LogUtils

object ContactMenu {

    /**
     * Null before the first loadContacts; afterwards a list that may be empty.
     */
    private var contacts: List<Contact>? = null

    fun getContacts(): List<Contact>? {
        return contacts
    }

    fun loadContacts(strings: Languages.Language.Strings) {
        LogUtils.logVerbose(this, "init")
        // The order is fixed: call, SMS, email, record, WhatsApp. An option is added only when its
        // StationManager value is non-null and non-empty, so with telephone set to an empty string
        // and only email filled in, the list holds just the EMAIL entry.
        val contacts = mutableListOf<Contact>()
        // A missing localized string gives the option an empty title rather than leaving the
        // option out.
        StationManager.telephone?.let { telephone ->
            if (telephone.isNotEmpty()) contacts.add(
                Contact(
                    Contact.ContactType.CALL, ActionIcon.call, strings.options_menu_call_studio ?: ""
                )
            )
        }
        StationManager.smsNumber?.let { sms ->
            if (sms.isNotEmpty()) contacts.add(
                Contact(
                    Contact.ContactType.SMS, ActionIcon.sms, strings.options_menu_sms ?: ""
                )
            )
        }
        StationManager.email?.let { email ->
            if (email.isNotEmpty()) contacts.add(
                Contact(

                    Contact.ContactType.EMAIL, ActionIcon.email, strings.options_menu_email ?: ""
                )
            )
        }
        StationManager.recordAudioUrls?.let { recordAudioUrls ->
            if (recordAudioUrls.isNotEmpty())
                contacts.add(
                    Contact(
                        Contact.ContactType.RECORD, ActionIcon.record, strings.options_menu_record_message ?: ""
                    )
                )
        }
        StationManager.whatsApp?.let { whatsApp ->
            if (whatsApp.isNotEmpty())
                contacts.add(
                    Contact(

                        Contact.ContactType.WHATSAPP, ActionIcon.whatsapp, strings.options_menu_whatsapp ?: ""
                    )
                )
        }
        this.contacts = contacts
    }

    fun release() {

    }
}
