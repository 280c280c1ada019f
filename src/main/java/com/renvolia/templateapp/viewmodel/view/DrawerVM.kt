/*
 * Drives the navigation drawer. setup reads the current station's style, icons and colours, builds
 * the menu from StationManager's features, configures the station switcher, and registers as an
 * alarm listener and a login-state observer. Menu clicks and the alarm and settings shortcuts go
 * to the stored page navigator. Alarm callbacks keep the alarm toggle and the alarm menu item's
 * secondary icon in step. Login changes only recompute the station switcher. onActivated and
 * onCleared both drop the disposable, the alarm listener and the login observer, so no further
 * updates arrive until setup runs again.
 */
package com.renvolia.templateapp.viewmodel.view

import alarm.Alarm2
import alarm.AlarmListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.livedata.HostedViewModel
import app.binding.adapters.CallbackHost
import com.renvolia.framework.alarm.Alarm
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import disposable.Disposable
import app.extensions.colorInt
import station.images.AlarmDisabledImageKey as AlarmDisabledIcon
import station.images.AlarmEnabledImageKey as AlarmEnabledIcon
import station.images.MenuSettingsIconEnabledKey as HeaderIcon
import station.images.FeatureIconKey as MenuItemIcon
import station.images.StationHeaderLogoKey as StationIcon
import login.LoginManager
import app.drawer.stationitem.StationSwitcherItem
import app.contact.ContactMenu
import app.navigation.PageNavigator2 as PageIndexer
import app.navigation.PageNavigator2 as PageNavigator
import app.alarm.AlarmScheduler
import app.theme.ColorCode
import app.shell.TransitionProvider
import app.util.isIntGreaterThan

class DrawerVM : HostedViewModel<DrawerVM.View>(), StationSwitcherVM.Host, AlarmListener {

    private var disposable: Disposable? = null

    /**
     * addDisposable keeps only the latest disposer, which onActivated and onCleared dispose.
     */
    private val menuListener = object : CallbackHost {
        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
        override fun onMenuItemClick(menuItem: StationSwitcherItem) {
            // A WEB feature whose link count passes isIntGreaterThan(1) opens the WEB_DETAIL page.
            // Every other item, including a WEB feature with one link, goes to handlePage with the
            // feature and no explicit page.
            if (menuItem.getFeature().type == Startup.FeatureType.WEB &&
                    menuItem.getFeatureId()?.let { StationManager.getFeatureLinks(it) }?.size.isIntGreaterThan(1)) {

                pageIndexer?.handlePage<Any>(PageNavigator.Page.WEB_DETAIL, menuItem.getFeature(), content = null)
                return
            }
            pageIndexer?.handlePage<Any>(feature = menuItem.getFeature(), content = null)
        }
    }

    fun getMenuListener(): CallbackHost = menuListener

    // alarm
    private var alarmEnabledLabel: String? = null
    fun getAlarmEnabledLabel(): String? = alarmEnabledLabel
    private var alarmEnabledIconRes: Int? = null
    fun getAlarmEnabledIconRes(): Int? = alarmEnabledIconRes

    private var alarmDisabledLabel: String? = null
    fun getAlarmDisabledLabel(): String? = alarmDisabledLabel
    private var alarmDisabledIconRes: Int? = null
    fun getAlarmDisabledIconRes(): Int? = alarmDisabledIconRes

    // vars
    private var stationIconRes : Int? = null
    fun getStationIconRes(): Int? = stationIconRes
    fun getMenuIconColor(): Int? = menuIconColor
    private var menuIconColor: Int? = null

    fun getGradientColors(): IntArray? = gradientColors
    private var gradientColors: IntArray? = null

    private var headerIconRes: Int? = null
    fun getHeaderIconRes(): Int? = headerIconRes

    private var accountTitle: String? = null
    fun getAccountTitle(): String? = accountTitle

    // menu items
    private val menuItems = MutableLiveData<ArrayList<StationSwitcherItem>>()
    fun getMenuItems(): MutableLiveData<ArrayList<StationSwitcherItem>> = menuItems
    private var pageIndexer: PageIndexer? = null
    fun getPageIndexer(): PageIndexer? = pageIndexer

    /**
     * Both are kept so the same observer can be removed from the same LiveData in onActivated and
     * onCleared.
     */
    private var loggedInObserver: Observer<Boolean>? = null
    private var loggedInLiveData: MutableLiveData<Boolean>? = null

    // alarm

    private val alarmEnabled = MutableLiveData<Boolean>()
    fun getAlarmEnabled(): MutableLiveData<Boolean> = alarmEnabled
    private val hasNoAlarm = MutableLiveData<Boolean>()
    fun getHasNoAlarm(): MutableLiveData<Boolean> = hasNoAlarm

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode
    private var layoutType: Startup.LayoutType? = null
    private var backgroundColor: String? = null
    fun getBackgroundColor(): String? = backgroundColor
    private var headerBackgroundColor: String? = null
    fun getHeaderBackgroundColor(): String? = headerBackgroundColor

    private var userId: String? = null
    fun getUserId(): String? = userId

    /**
     * The default only holds until setup overwrites it.
     */
    private var loggedIn = true
    fun getLoggedIn(): Boolean = loggedIn

    private val stationSwitcherVisible = MutableLiveData(true)
    fun getStationSwitcherVisible() = stationSwitcherVisible
    private val stationSwitcher = LazyViewModel(this,StationSwitcherVM::class)
    fun getStationSwitcher(): StationSwitcherVM = stationSwitcher.value

    /**
     * Set during buildMenu so the alarm callbacks can flip that item's secondary icon.
     */
    private var alarmMenuItem: StationSwitcherItem? = null

    /**
     * The emitted login value is not used; each change just re-evaluates the switcher with the
     * strings and style captured at setup.
     */
    private fun onLoggedInChanged(vm:DrawerVM, loggedIn: Boolean) {
        vm.updateStationSwitcher(vm.strings,vm.style)
    }

    /**
     * A feature reaches the menu only if its type is set, showOnMenu is true, and it is neither
     * STATIONS nor MGS, since the station switcher is shown separately.
     */
    private fun buildMenu() {

        val features = StationManager.getCurrentFeatures()

        val menuFeatures = features.toList().filter {
            it.type != null && it.showOnMenu &&
                    it.type != Startup.FeatureType.STATIONS && it.type != Startup.FeatureType.MGS
        }

        val menu = ArrayList<StationSwitcherItem>()
        menuFeatures.forEach {
            val menuItem = if (it.type ==  Startup.FeatureType.ALARM) { // build alarm

                val scheduledAlarm = AlarmScheduler.getScheduledAlarm()

                // Alarm entries carry both disabled and enabled icons, and their
                // secondary-visibility LiveData is seeded from the scheduled alarm's isEnabled.
                StationSwitcherItem(
                    it.id, it, it.title,
                    StationManager.getMenuAlarmDisabledIconUrl(),
                    AlarmDisabledIcon().build(),
                    StationManager.getMenuAlarmEnabledIconUrl(),
                    AlarmEnabledIcon().build(),
                    MutableLiveData(scheduledAlarm.isEnabled))
                    .apply {
                        // Assigned even when the login check below keeps the item out of the menu.
                        // With several ALARM features, the last one built is kept.
                        alarmMenuItem = this
                    }
            } else {
                StationSwitcherItem(
                    it.id,
                    it,
                    it.title,
                    it.menuImageUrl,
                    it.id?.let { MenuItemIcon(it).build() }
                )
            }

            // only add menuItem if no login system exists
            // or the feature has opted to be displayed for non-logged in members

            if (!StationManager.hasLogin() || it.shouldShowForLoginState(false)) {
                menu.add(menuItem)
            }

        }

        // Published as a fresh list, so observers receive the whole menu at once.
        menuItems.value = menu
    }

    /**
     * style and strings must be assigned before this call, because both lateinit properties are
     * read here. Reading either before assignment throws UninitializedPropertyAccessException.
     */
    fun setup(layoutType: Startup.LayoutType?, pageIndexer: PageIndexer) {

        this@DrawerVM.layoutType = layoutType
        this@DrawerVM.pageIndexer = pageIndexer

        loggedIn = StationManager.shouldMaskMenuIcons()

        menuIconColor = style.menuIconColor?.let { it.colorInt() }
        accountTitle = StationManager.getMenuSettingsIconUrl()
        headerIconRes = HeaderIcon().build()

        alarmEnabledLabel = StationManager.getMenuAlarmEnabledIconUrl()
        alarmEnabledIconRes = AlarmEnabledIcon().build()

        alarmDisabledLabel = StationManager.getMenuAlarmDisabledIconUrl()
        alarmDisabledIconRes = AlarmDisabledIcon().build()

        // For example, a light style outside THEME_ONE gets the secondary background for the
        // drawer and the primary one for the header below. A dark style swaps that pairing, and
        // THEME_ONE uses the primary background with no header colour.
        backgroundColor = if (style.type == Styles.StyleType.DARK || layoutType == Startup.LayoutType.THEME_ONE) {
            style.primaryBackgroundColor
        } else {
            style.secondaryBackgroundColor
        }

        headerBackgroundColor = if (layoutType != Startup.LayoutType.THEME_ONE) {
            if (style.type == Styles.StyleType.DARK) {
                style.secondaryBackgroundColor
            } else {
                style.primaryBackgroundColor
            }
        } else null


        userId = StationManager.getHeaderLogoUrl()
        stationIconRes = StationManager.getCurrentStation()?.stationId?.let { StationIcon(it).build() }
        // gradient from fully transparent to opaque
        gradientColors =  if (style.type == Styles.StyleType.DARK) {
            intArrayOf(0x00000000, 0x45000000, 0x90000000.toInt(), 0xFF000000.toInt())
        } else {
            intArrayOf(0x00FFFFFF, 0x55FFFFFF, 0xAAFFFFFF.toInt(), 0xFFFFFFFF.toInt())
        }

        // hasNoAlarm is true only when the station defines no ALARM feature at all.
        alarmEnabled.value = AlarmScheduler.getScheduledAlarm().isEnabled
        hasNoAlarm.value = StationManager.getFeaturesByType(Startup.FeatureType.ALARM).firstOrNull() == null
        // Registers this instance with Alarm; removeListener in onActivated and onCleared is its
        // counterpart.
        Alarm.addListener(this@DrawerVM)
        // The station's contact channels, which the menu's contact entry opens (DefaultNavigator).
        ContactMenu.loadContacts(strings)
        // The menu is built before the switcher is configured, and the login observer is
        // registered last, so its first emission runs against a fully configured drawer.
        buildMenu()

        updateStationSwitcher(strings,style)

        loggedInObserver = Observer { onLoggedInChanged(this@DrawerVM,it) }
        loggedInLiveData = LoginManager.loginState2

        // observeForever keeps this VM alive until the observer is removed; onActivated and
        // onCleared remove it.
        loggedInLiveData?.observeForever(loggedInObserver!!)
    }

    fun requestLogin() {
        host?.showLoginScreen()
    }

    fun openAlarm() {
        // A fresh Feature with only its type set is enough for the navigator to route to the alarm
        // page; openSettings does the same for settings.
        pageIndexer?.handlePage<Any>(feature = Startup.Station.Feature().apply { type = Startup.FeatureType.ALARM })
    }

    fun openSettings() {
        pageIndexer?.handlePage<Any>(feature = Startup.Station.Feature().apply { type = Startup.FeatureType.SETTINGS })
    }

    /**
     * The switcher is visible when no STATIONS feature exists, or when that feature has showOnMenu
     * set, and the login-filtered station list is non-empty. For example, a STATIONS feature with
     * showOnMenu false hides it regardless of stations.
     */
    private fun updateStationSwitcher(strings:Languages.Language.Strings, style: Styles.Style) {
        val switcher = StationManager.getFeaturesByType(Startup.FeatureType.STATIONS)
        val feature: Startup.Station.Feature? = if (switcher.isNotEmpty()) switcher.first() else null
        stationSwitcherVisible.value = if (feature == null || feature.showOnMenu) {
            val stations = StationManager.filterStationsByLogin(LoginManager.isLoggedIn())
            stations.isNotEmpty()
        } else false

        // The host is set before configure. configure gets the unfiltered station list from
        // getStations, not the filtered one used for visibility.
        if (stationSwitcherVisible.value == true) {
            stationSwitcher.value.setHost(this)
            stationSwitcher.value.configure(strings, style, feature, StationManager.getStations())
        }
    }

    /**
     * Cancel and update are handled alike: both mirror the alarm's isEnabled into the toggle and
     * the menu item.
     */
    override fun onAlarmCanceled(canceledAlarm: Alarm2) {
        alarmEnabled.value = canceledAlarm.isEnabled
        alarmMenuItem?.getShowSecondary()?.value = canceledAlarm.isEnabled
    }

    override fun onAlarmUpdated(alarm: Alarm2) {
        alarmEnabled.value = alarm.isEnabled
        alarmMenuItem?.getShowSecondary()?.value = alarm.isEnabled
    }

    /**
     * After this, no alarm or login changes reach the drawer until setup registers again.
     */
    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
        Alarm.removeListener(this@DrawerVM)
        loggedInObserver?.let { loggedInLiveData?.removeObserver(it) }
    }

    /**
     * Station picks from the switcher are forwarded to the host along with their transition.
     */
    override fun showStation(stationItem:Startup.Station,transition: TransitionProvider?) {
        host?.onStationSelected(stationItem,transition)
    }

    /**
     * Repeats the release steps of onActivated so that nothing stays registered once the view
     * model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loggedInObserver?.let { loggedInLiveData?.removeObserver(it) }
        disposable?.dispose()
        disposable = null
        Alarm.removeListener(this@DrawerVM)
    }

    /**
     * The host handles station changes and login requests; requestLogin and showStation do nothing
     * when no host is bound.
     */
    interface View : HostedViewModel.ViewModelHost<DrawerVM> {
        fun onStationSelected(stationItem:Startup.Station,transition: TransitionProvider?)
        fun showLoginScreen()
    }
}
