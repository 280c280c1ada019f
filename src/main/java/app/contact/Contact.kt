/*
 * Holds one contact option: its channel type, icon resource and display title.
 */
package app.contact

data class Contact(val type: ContactType, val iconRes: Int, val title: String) {
    enum class ContactType {
        CALL,
        WHATSAPP,
        SMS,
        EMAIL,
        RECORD
    }
}
