/*
 * Callbacks that a contacts screen needs from its parent fragment or host: a navigator, plus
 * opening email, the dialer, SMS, WhatsApp and recorded-message actions.
 */
package app.contacts.ui

import app.navigation.PageNavigator2
import share.DialerIntent
import share.EmailSender
import share.WhatsAppSender

interface ContactsListener {

    fun getNavigator(): PageNavigator2

    fun openEmail(email: EmailSender)

    fun callTelephone(telephone: DialerIntent)

    fun sendSms(
        telephone: DialerIntent,
        message: String?
    )

    fun openWhatsApp(whatsApp: WhatsAppSender)

    /**
     * The array may hold several addresses for the recorded message.
     */
    fun recordMessage(emailAddresses: Array<String>?)


}
