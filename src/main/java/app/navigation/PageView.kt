/*
 * Lists the operations a screen exposes so that navigators can drive it: going back, scrolling,
 * contact and messaging actions, and opening pages and detail pages. Navigators reach it only
 * through their nullable view field, so a call is skipped whenever no view is attached. In the
 * shown navigators, the on-demand calls, the downloads call and openNewsItem are the ones invoked
 * from handlePage.
 */
package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.od.ODItem
import share.DialerIntent
import share.EmailSender
import share.WhatsAppSender

interface PageView {

    fun goBack()
    /**
     * Takes a day-of-year value plus an index within it.
     */
    fun scrollToPosition(dayOfTheYear: Int, index: Int)
    fun sendSms(number: DialerIntent, message: String?)

    fun callTelephone(number: DialerIntent)
    fun recordMessage(emailAddresses: Array<String>?)
    fun openEmail(email: EmailSender)
    fun openWhatsApp(whatsApp: WhatsAppSender)
    fun openUrl(url: String?)

    // Pages
    fun showRate()
    fun showAlarm()
    fun showCategory(featureId: String?)
    fun showContacts()
    fun showDefaultStationSettings()
    fun showEvmeTra()
    fun showFrequencies()
    fun showHome()
    fun showAreaSettings()
    fun showCmpPreferences()
    /**
     * Called by OnDemandPageNavigator for ON_DEMAND_DOWNLOADS.
     */
    fun showIxriRia()
    /**
     * Receives the ODItem that was passed as content for ON_DEMAND_DETAIL.
     */
    fun showOnDemandDetail(item: ODItem)
    fun showRecordMessage()
    fun showSearch()
    fun showSettings()
    fun showAlarmSettings()
    fun showSleepTimer()
    fun showSchedule()
    fun showSocial()
    fun showStations()
    fun showTracks()
    fun showWeb()

    // Detail Pages
    fun openNewsFeed(query: String?, featureId: String?)
    /**
     * position can be -1 when NewsPageNavigator could not find the item in its feed.
     */
    fun openNewsItem(featureId: String?, feedId: String?, position: Int)
    fun openOnDemandChannel(featureId: String?)
    /**
     * Called only when the navigator has a non-null feed; its id may still be null.
     */
    fun openOnDemandFeed(featureId: String?, feedId: String?)
    fun openFeedDetail(featureId: String?)
    fun openFavourites(url: String?, title: String?)
    fun openPlayer(url: String?, title: String?)
    fun openYouTubeItem(featureId: String?, feedId: String?, startPosition: Int)

    fun openWebUrl(url: String?)
    fun openWithTransition(destination: String?, transitionPairProvider: TransitionProvider?)
    fun openAndroidAlarm()
    fun openExternalBrowser(url: String?)

    //Category settings page
   fun showCategorySettings()

    //Search in OnDemand page
    fun searchOnDemand(query: String?, featureId: String?)



}
