/*
 * Gives every screen shared behavior: setup in onCreate, onPostCreate and onResume runs only while
 * core state is present. Contact, share, download and web actions forward to helper objects or
 * system intents. A station change selects the station and opens the station switch screen. Action
 * chains end in overridable hooks: emailUs goes to recordMessage and then showRecordMessage, and
 * openQueue goes to showStations. A screen therefore changes one hook to change every path to it.
 */
package app.shell

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.AlarmClock
import app.base.CoreActivity
import app.core.internal.StationManager
import app.download3.DownloadManager2
import app.navigation.PageNavigator2
import app.navigation.PageView
import app.navigation2.PlayerBarController
import app.player2.PlayerManager
import banner.BannerAction
import banner.BannerInfo
import obravia.ActionBottomSheetFragment
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.activity.ellarex.EllaRexActivity
import com.renvolia.templateapp.view.activity.webview.WebViewActivity
import download.DownloadRequest
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender

/**
 * Base of the app's screens: CoreActivity's restart when core state is gone, plus what the
 * screens override: the content they host, the navigator their play bar opens pages with, their
 * back handling and media route button. It is the screens' page view and play bar host: the
 * contact, web and station actions every screen shares are done here, and the pages a screen
 * does not show do nothing.
 */
abstract class BaseActivity : CoreActivity(), PageView {

    /**
     * The fragment navigator of a screen with a play bar; none by default.
     */
    open val playerController: PlayerBarController?
        get() = null

    /**
     * The hosted content (a lazily attached fragment host); the screen's navigator by default.
     */
    protected open val hostDelegate: Any?
        get() = playerController

    open val pageNavigator: PageNavigator2?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when core state is missing, the case CoreActivity restarts for, so no back
        // callback is added to this instance.
        if (!isCoreMissing()) registerBackHandler()
    }

    /**
     * Attaches the hosted content once the screen has set itself up in onCreate.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The bare read is the attach: evaluating the getter does the work, and its value is
        // dropped.
        if (!isCoreMissing()) hostDelegate
    }

    /**
     * The media route button is set up again on every resume, so it shows the current cast route.
     */
    override fun onResume() {
        super.onResume()
        if (!isCoreMissing()) setupMediaRouter()
    }

    /** Screens with their own back handling add their callback here. */
    open fun registerBackHandler() {}

    /**
     * Screens override this or setupMediaRouteButton; both do nothing here. onResume and
     * onToolbarPlayerChanged both come through this method.
     */
    open fun setupMediaRouter() = setupMediaRouteButton()

    open fun setupMediaRouteButton() {}

    // Play bar host

    /**
     * Makes the station current and plays it; without autoPlay the station is left as it is.
     */
    open fun openStation(stationId: String, autoPlay: Boolean, transitionProvider: TransitionProvider) {
        // The station id goes on to openWithTransition, which selects it and starts the switch
        // screen.
        if (autoPlay) openWithTransition(stationId, transitionProvider)
    }

    /** The queue of what plays next is the station list. */
    open fun openQueue() = showStations()

    open fun download(downloadRequest: DownloadRequest?) {
        // A null request is ignored; otherwise DownloadManager2 starts it with this activity.
        downloadRequest?.let { DownloadManager2.startDownload(it, this) }
    }

    /** Shares through the app's chooser sheet, with the image loaded by the player's image requests. */
    open fun share(sheet: ShareSheet) {
        // With no image request factory in the player config, nothing is shared.
        PlayerManager.getConfig().imageRequestFactory?.let { sheet.shareWithImage(this, it) }
    }

    open fun sendEmail(email: EmailSender) {
        email.send(this)
    }

    open fun dial(dialer: DialerIntent) {
        dialer.dial(this)
    }

    /** The record-message addresses: the message is recorded and sent from its page. */
    open fun emailUs(emailAddresses: Array<String>) = recordMessage(emailAddresses)

    /** The toolbar's player changed (it is bound as the screen sets up): the media route button follows it. */
    open fun onToolbarPlayerChanged() = setupMediaRouter()

    /** A track's or episode's options, in the action sheet. */
    open fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) =
        ActionBottomSheetFragment.create(metadata, actions, null).show(supportFragmentManager, "ActionBottomSheet")

    open fun showItemOptions(bannerInfo: BannerInfo?, list: List<BannerAction>) {
        bannerInfo?.let { showMetadata(it, list) }
    }

    open fun selectStation(station: Startup.Station) {
        // A station without an id is not selected.
        station.stationId?.let { StationManager.selectStation(it) }
    }

    // Page view

    override fun goBack() = onBackPressedDispatcher.onBackPressed()

    /**
     * A no-op in the base: dayOfTheYear and index reach only overrides.
     */
    override fun scrollToPosition(dayOfTheYear: Int, index: Int) {}

    override fun sendSms(number: DialerIntent, message: String?) {
        number.sendSms(this, message)
    }

    /**
     * callTelephone and openEmail reuse dial and sendEmail, so overriding those two covers both
     * routes.
     */
    override fun callTelephone(number: DialerIntent) = dial(number)

    /**
     * The addresses are not passed on: this only opens the page through showRecordMessage, which
     * is a no-op unless the screen overrides it.
     */
    override fun recordMessage(emailAddresses: Array<String>?) = showRecordMessage()

    override fun openEmail(email: EmailSender) = sendEmail(email)

    override fun openWhatsApp(whatsApp: WhatsAppSender) {
        whatsApp.openChat(this)
    }

    override fun openUrl(url: String?) = openExternalBrowser(url)

    /**
     * Pages the screen does not show stay no-ops. A screen overrides the ones it hosts, and every
     * route to them through this class lands on these hooks.
     */
    override fun showAlarm() {}
    override fun showCategory(featureId: String?) {}
    override fun showContacts() {}
    override fun showDefaultStationSettings() {}
    override fun showEvmeTra() {}
    override fun showFrequencies() {}
    override fun showHome() {}
    override fun showAreaSettings() {}
    override fun showCmpPreferences() {}
    override fun showIxriRia() {}
    override fun showOnDemandDetail(item: ODItem) {}
    override fun showRecordMessage() {}
    override fun showSearch() {}
    override fun showSettings() {}
    override fun showAlarmSettings() {}
    override fun showSleepTimer() {}
    override fun showSchedule() {}
    override fun showSocial() {}
    override fun showStations() {}
    override fun showTracks() {}
    override fun showWeb() {}
    override fun showCategorySettings() {}

    /**
     * Feed, on-demand and search openings likewise do nothing unless overridden.
     */
    override fun openNewsFeed(query: String?, featureId: String?) {}
    override fun openNewsItem(featureId: String?, feedId: String?, position: Int) {}
    override fun openOnDemandChannel(featureId: String?) {}
    override fun openOnDemandFeed(featureId: String?, feedId: String?) {}
    override fun openFeedDetail(featureId: String?) {}
    override fun openFavourites(url: String?, title: String?) {}
    override fun openYouTubeItem(featureId: String?, feedId: String?, startPosition: Int) {}
    override fun searchOnDemand(query: String?, featureId: String?) {}

    /** A web link (its url and title) opens in the app's web view. */
    override fun openPlayer(url: String?, title: String?) =
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))

    override fun openWebUrl(url: String?) = openExternalBrowser(url)

    /**
     * A station change: the destination is the id of the station to play. The station switch
     * screen then makes it the app's station (its features and content feeds) and opens home.
     */
    override fun openWithTransition(destination: String?, transitionPairProvider: TransitionProvider?) {
        // A null destination does nothing. The station is selected in StationManager before the
        // switch screen starts, with open_play_bar set to true alongside station_id.
        destination?.let {
            StationManager.selectStation(it)
            startActivity(Intent(this, EllaRexActivity::class.java).putExtra("station_id", it).putExtra("open_play_bar", true))
        }
    }

    /** The rate feature opens the app's store page. */
    override fun showRate() = openExternalBrowser(StationManager.getPlayStoreUrl())

    override fun openAndroidAlarm() {
        // Opens the device clock's alarm list, unlike showAlarm, which is an in-app page hook.
        startActivity(Intent(AlarmClock.ACTION_SHOW_ALARMS))
    }

    override fun openExternalBrowser(url: String?) {
        // Null and empty urls return early, so Uri.parse only gets text. Any other url goes to
        // whichever app handles ACTION_VIEW.
        if (url.isNullOrEmpty()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
