/*
 * Contract for the context hosting the web fragment: sharing, phone dialing and an optional
 * navigator.
 */
package app.web

import app.navigation.PageNavigator2
import share.DialerIntent
import share.ShareSheet

interface WebViewHost {

    fun shareTrack(trackToShare: ShareSheet)
    fun dialPhone(dialerIntent: DialerIntent)
    fun getNavigator(): PageNavigator2?
}
