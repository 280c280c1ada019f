package app.recordmessage

import app.navigation.PageNavigator2

/** An interface implemented by the host of the record message page to supply its data */
interface RecordMessageListener {
    /**
     * May return null; the fragment then loads with null.
     */
    fun getNavigator(): PageNavigator2?
}
