/*
 * Backs the settings screen: initialize copies station, login, push and consent state into
 * LiveData flags the view binds to, then tells the host it is bound. User actions either write a
 * setting straight to StationManager or NotificationRepo, open a page through the navigator passed
 * to initialize, or call host callbacks for dialogs, messages, playback and closing. Login state
 * comes from a LiveData picked in initialize (SSO or plain login), which observePremiumStatus
 * watches to leave login-only stations or set pendingLoginRefresh. strings, style, primaryColor
 * and player are lateinit, so the caller must assign them before any method that reads them runs.
 */
package com.renvolia.templateapp.viewmodel.fragment.settings

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.generated.AppBootstrap
import app.buildinfo.BuildConfigFields
import app.cmp.CMPRepo
import com.renvolia.templateapp.core.languages.Languages.Language.Strings
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.Startup.CMPType
import com.renvolia.templateapp.core.startup.Startup.LoginFeatureVisibility
import com.renvolia.templateapp.core.styles.Styles.Style
import com.renvolia.templateapp.model.notification.NotificationRepo
import app.core.internal.StationManager
import app.consent.ConsentManager
import consent4.ConsentEvent
import app.inject.ServiceDelegate
import app.log.LogUtils
import login.LoginManager
import login.SsoLoginService
import app.navigation.PageNavigator2
import playback3.PlayerController
import playback3.isPlayingOrBuffering
import app.rating.RatingManager
import app.station2.StationRepository
import app.teardown.AppTeardown
import app.theme.ColorCode
import app.livedata.HostedViewModel
import layoutids.NineSSOLogin

/**
 * Every host call goes through getHost()?., so callbacks made while no host is attached are
 * dropped.
 */
class SettingsFragmentVM :
    HostedViewModel<SettingsFragmentVM.SettingsListener>() {

    companion object {
    }

    interface SettingsListener : HostedViewModel.ViewModelHost<SettingsFragmentVM> {
        fun finishScreen()
        fun showMessage(msg: String)
        fun showConfirmDialog(title: String, message: String, okText: String, cancelText: String, callback: (Boolean) -> Unit)
        fun playStation(stationId: String, isPlaying: Boolean)
        fun showError(msg: String)
        fun showDebugMenu()
    }

    // set when the user logs out while the current station requires a login
    var pendingLoginRefresh = false
        /**
         * Only onLoginStateChanged sets this to true, and playDefaultStation resets it to false.
         */
        private set

    /**
     * Stays null until initialize; while null, every open* method does nothing.
     */
    private var navigator: PageNavigator2? = null

    lateinit var style: Style
    lateinit var strings: Strings
    lateinit var primaryColor: ColorCode

    /**
     * Read by onLoginStateChanged, playDefaultStation and clearPlaybackState, so it must be
     * assigned before login changes or account deletion can reach them.
     */
    lateinit var player: PlayerController

    val autoPlayOnStartup = MutableLiveData<Boolean>()
    val useHqStreamOnMobile = MutableLiveData<Boolean>()
    val pushEnabled = MutableLiveData<Boolean>()
    val fcmServiceAvailable = MutableLiveData<Boolean>()
    val areasVisible = MutableLiveData<Boolean>()
    val pushTopicsVisible = MutableLiveData<Boolean>()
    val privacyPolicyVisible = MutableLiveData<Boolean>()
    val termsVisible = MutableLiveData<Boolean>()
    val logoutVisible = MutableLiveData<Boolean>()
    val deleteAccountVisible = MutableLiveData<Boolean>()
    val mainAppPackage = MutableLiveData<Boolean>()
    val defaultStationVisible = MutableLiveData<Boolean>()
    val cmpSettingsVisible = MutableLiveData<Boolean>()
    var hqStreamEnabled = MutableLiveData<Boolean>()
        /**
         * Filled once in initialize from StationManager.isHqStreamEnabled.
         */
        private set
    var proSubscriptionEnabled = MutableLiveData<Boolean>()
        private set

    /**
     * initialize replaces this instance with the shared login LiveData, so observePremiumStatus
     * must run after initialize, or its observer lands on the discarded instance.
     */
    var premiumStatus = MutableLiveData<Boolean>()
        private set
    /**
     * observePremiumStatus replaces this with an observer that routes to onLoginStateChanged;
     * onCleared removes whichever observer is current.
     */
    private var premiumObserver: Observer<Boolean> = Observer { onPremiumChanged(it) }

    private var settingsVisible = MutableLiveData<Boolean>()
    val areaTitle = MutableLiveData<String?>()
    val pushTopicsTitle = MutableLiveData<String?>()
    val defaultStationLabel = MutableLiveData<String>()

    private val cmpRepo by ServiceDelegate()

    private fun onPremiumChanged(status: Boolean) {}

    /**
     * Registered in initialize and removed in onCleared; each station change rebuilds the default
     * station label.
     */
    private val stationObserver = Observer<Startup.Station?> { station ->
        onStationChanged(station)
    }

    private fun onStationChanged(station: Startup.Station?) {
        updateDefaultStationLabel()
    }

    private fun updateDefaultStationLabel() {
        val defaultStationText = strings.settings_menu_change_default_station
        val station = StationRepository.getStation()
        // With label text "Default station" and a station named "Jazz", this gives "Default
        // station (Jazz)"; with no station it gives "Default station ()".
        defaultStationLabel.value = "${defaultStationText} (${station?.name ?: ""})"
    }

    /**
     * A null navigator is accepted; the page notification is then skipped and later open* calls do
     * nothing.
     */
    fun initialize(navigator: PageNavigator2?) {
        this.navigator = navigator
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.SETTINGS)

        mainAppPackage.value = AppBootstrap.state?.context?.packageName == "com.renvolia.aimradio"
        logoutVisible.value = StationManager.hasSsoLogin() || StationManager.hasLogin()
        // Shown only when the station offers the plain login feature and the user is logged in.
        deleteAccountVisible.value = StationManager.hasLogin() && LoginManager.isLoggedIn()
        areasVisible.value = StationManager.hasAreas()
        areaTitle.value = StationManager.getAreaConfig()?.title
        // The == true checks make a missing push config or a null topic list count as hidden.
        pushTopicsVisible.value = StationManager.getPushSettings()?.displayPushTopicsScreen == true && NotificationRepo.getFeedTopics()?.isNotEmpty() == true
        pushTopicsTitle.value = StationManager.getPushSettings()?.pushTopicsScreenTitle

        // Picks the SSO login state when the station uses SSO, otherwise the plain login state;
        // later reads of premiumStatus use this choice.
        premiumStatus = if (StationManager.hasSsoLogin()) SsoLoginService.loginState2 else LoginManager.loginState2

        hqStreamEnabled.value = StationManager.isHqStreamEnabled()
        useHqStreamOnMobile.value = StationManager.useHqStreamOnMobile()
        autoPlayOnStartup.value = StationManager.shouldAutoPlayOnStartup()
        fcmServiceAvailable.value = NotificationRepo.isFcmServiceAvailable()
        pushEnabled.value = NotificationRepo.isPushEnabled()
        defaultStationVisible.value = StationManager.canUserSelectDefaultStation() && StationManager.launchesOnPrimaryStation()
        updateDefaultStationLabel()
        StationRepository.observe(stationObserver)
        // Visible only for the two listed CMP types and only once consent has reached the
        // initialised state.
        cmpSettingsVisible.value = StationManager.getCMP()?.type in listOf(CMPType.DIDOMI, CMPType.SOURCEPOINT) && ConsentManager.consentStatus == ConsentEvent.ConsentInitState.INITIALISED
        privacyPolicyVisible.value = StationManager.hasPrivacyUrl()
        termsVisible.value = StationManager.hasTermsUrl()

        // Reads the login LiveData just chosen above; a null value counts as not subscribed.
        proSubscriptionEnabled.value = StationManager.hasProserProfile() && premiumStatus.value == true

        // Called last so the host binds against fully populated flags.
        getHost()?.onViewModelBound(this)
    }

    fun logout() {
        // sign out of the SSO session (publishes the logged-out state) while its config and tokens are still there
        NineSSOLogin.logout {}
        // clear all user preferences
        AppBootstrap.state?.preferences?.let { prefs ->
            prefs.edit().apply {
                clear() // clears all preferences
                commit() // commit changes
            }
        }
        // After preferences are cleared, rating data, the current station and push topic
        // subscriptions are reset before the user's resources are cleared.
        RatingManager.resetRatingData()
        StationManager.clearCurrentStation()
        StationManager.updateCurrentDetail()
        NotificationRepo.unsubscribeAllTopics()
        NotificationRepo.clearSavedTopics()
        AppTeardown().clearResources()

        // login logout
        LoginManager.load()
        // The login managers reload their state before the screen closes.
        SsoLoginService.refresh()
        getHost()?.finishScreen()
    }

    fun openAreaSettings() {
        navigator?.showPageFor(PageNavigator2.Page.AREA_SETTINGS)
    }

    fun setPlaybackOptionEnabled(enabled: Boolean) {
        StationManager.setAutoPlayOnStartup(enabled)
    }

    fun openCmpPreferences() {
        navigator?.showPageFor(PageNavigator2.Page.CMP_PREFERENCES)
    }

    fun openCategorySettings() {
        navigator?.showPageFor(PageNavigator2.Page.CATEGORY_SETTINGS)
    }

    fun openDefaultStationSettings() {
        navigator?.showPageFor(PageNavigator2.Page.DEFAULT_STATION_SETTINGS)
    }

    /**
     * Missing strings fall back to empty text; a cancelled dialog does nothing.
     */
    fun showDeleteAccountDialog() {
        getHost()?.showConfirmDialog(title = strings.account_delete_alert_title ?: "",
            message = strings.account_delete_alert_text ?: "",
            okText = strings.ok ?: "",
            cancelText = strings.cancel ?: "") { delete ->
            if (delete) {
                // The callback's pair carries a success flag in first.
                LoginManager.deleteAccount {
                    if (!it.first) {
                        it.second
                    }
                    // Failure only shows an error; success shows a confirmation and then runs
                    // clearPlaybackState.
                    if (!it.first) {
                        getHost()?.showMessage(strings.error_deleting_account ?: "")
                    } else {
                        getHost()?.showMessage(strings.account_deleted ?: "")
                        clearPlaybackState()
                    }
                }
            }
        }
    }

    /**
     * observeForever has no lifecycle, so the observer stays until onCleared removes it. LiveData
     * also sends it the current value right away, and then the branch below acts on that value
     * once: logged in with SSO refreshes SSO and closes the screen, logged in otherwise clears
     * playback state, and logged out disables ad tracking.
     */
    fun observePremiumStatus() {
        premiumObserver = Observer {
            onLoginStateChanged(it)
        }
        premiumStatus.observeForever(premiumObserver)

        if (premiumStatus.value == true) {
            if (StationManager.hasSsoLogin()) {
                SsoLoginService.refresh()
                getHost()?.finishScreen()
            } else {
                clearPlaybackState()
            }
        } else {
            disableAdsTracking()
        }
    }

    /**
     * Logged in on a station meant only for logged-out users switches to the first other station
     * without that setting, keeping the current playing or buffering state. Logged out on a LOCKED
     * or WHEN_LOGGED_IN station sets the flag and disables tracking. Every other case does
     * nothing.
     */
    private fun onLoginStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            if (StationManager.getCurrentStation()?.loginStationVisibility == LoginFeatureVisibility.WHEN_LOGGED_OUT) {
                val nonLoggedInStation = StationManager.getOtherStations().firstOrNull {
                    it.loginStationVisibility != LoginFeatureVisibility.WHEN_LOGGED_OUT
                }
                nonLoggedInStation?.stationId?.let { stationId ->
                    getHost()?.playStation(stationId, player.playbackState.isPlayingOrBuffering())
                }
            }
        } else {
            if (StationManager.getCurrentStation()?.loginStationVisibility == LoginFeatureVisibility.LOCKED ||
                StationManager.getCurrentStation()?.loginStationVisibility == LoginFeatureVisibility.WHEN_LOGGED_IN
            ) {
                // logged out on a station that needs a login
                pendingLoginRefresh = true

                // disable tracking
                disableAdsTracking()
            }
        }
    }

    private fun disableAdsTracking() {
        LoginManager.setAdsTrackingEnabled(false)
    }

    fun setPushNotifications(enabled: Boolean) {
        NotificationRepo.setPushEnabled(enabled)
    }

    /**
     * Build types other than "dev" or "debug" return false and show nothing. In those two builds
     * the debug menu always opens, and true is returned only when an FCM token fetch is started.
     * The fetched token is displayed through showError, and any exception is logged.
     */
    fun tryShowDebugMenu(view: View): Boolean {
        if (!((BuildConfigFields.getStringField(view.context, "BUILD_TYPE") == "dev") ||
                    (BuildConfigFields.getStringField(view.context, "BUILD_TYPE") == "debug"))    // strict check for debug mode / env mode
        ) {
            return false
        }

        getHost()?.showDebugMenu()
        return if (NotificationRepo.isFcmServiceAvailable()) {
            NotificationRepo.fetchFcmToken { token, exc ->
                if (token != null) {
                    getHost()?.showError(token)
                }
                exc?.let { LogUtils.logError(this, it) }
            }
            true
        } else false
    }

    /**
     * Wraps the URL in a WEB page with a PRIVACY feature, so the page gets the menu title.
     */
    fun openPrivacyPolicy() {
        navigator?.let {
            val station = Startup.Station.Feature()
            station.type = Startup.FeatureType.PRIVACY
            station.title = strings.settings_menu_option_privacy
            it.handlePage(PageNavigator2.Page.WEB, station, content = StationManager.getPrivacyUrl())
        }
    }

    fun openTerms() {
        navigator?.let {
            val station = Startup.Station.Feature()
            station.type = Startup.FeatureType.TERMS
            station.title = strings.settings_menu_option_terms
            it.handlePage(PageNavigator2.Page.WEB, station, content = StationManager.termsUrl)
        }
    }

    fun setUseHqStreamOnMobile(enabled: Boolean) {
        StationManager.setUseHqStreamOnMobile(enabled)
    }

    /**
     * Unlike privacy and terms, the content is a Link that carries a freshly built profile URL and
     * the same title.
     */
    fun openUserProfile() {
        navigator?.let {
            val station = Startup.Station.Feature()
            station.type = Startup.FeatureType.WEB
            station.title = strings.settings_menu_user_profile
            it.handlePage(PageNavigator2.Page.WEB, station, content = Startup.Station.Link().apply { url = StationManager.createProfileLink(); title = station.title })
        }
    }

    /**
     * Clears the pending flag first. If the repository station needs a login, the first other
     * station that is neither LOCKED nor WHEN_LOGGED_IN plays instead. If there is no such
     * station, or no station id, nothing plays.
     */
    fun playDefaultStation() {
        pendingLoginRefresh = false
        val station = StationRepository.getStation()
        if (station?.loginStationVisibility == LoginFeatureVisibility.LOCKED ||
            station?.loginStationVisibility == LoginFeatureVisibility.WHEN_LOGGED_IN
        ) {
            val nonLoggedInStation = StationManager.getOtherStations().firstOrNull {
                it.loginStationVisibility != LoginFeatureVisibility.LOCKED &&
                        it.loginStationVisibility != LoginFeatureVisibility.WHEN_LOGGED_IN
            }
            nonLoggedInStation?.stationId?.let { stationId ->
                getHost()?.playStation(stationId, player.playbackState.isPlayingOrBuffering())
            }
        } else {
            station?.stationId?.let { stationId ->
                getHost()?.playStation(stationId, player.playbackState.isPlayingOrBuffering())
            }
        }
    }

    /**
     * Both branches reload LoginManager; only when the station requires a login is playback
     * stopped and the screen closed.
     */
    private fun clearPlaybackState() {
        if (StationManager.isLoginRequired()) {
            LoginManager.load()
            player.stop()
            getHost()?.finishScreen()
        } else {
            LoginManager.load()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the stationObserver registered in initialize.
        StationRepository.removeObserver(stationObserver)
        // Acts on the current premiumStatus instance, which is the one observePremiumStatus
        // registered on when it ran after initialize.
        premiumStatus.removeObserver(premiumObserver)
    }

}
