/*
 * Holds process-wide boolean flags that record which startup steps have run. Any caller reads or
 * writes them through paired getters and setters, and there is no synchronization. reset clears
 * every flag except the notification-permission flag, so that answer survives a restart of the
 * flow. defaultStationSelectionHandled has a getter but no setter here, and only reset assigns it.
 */
package app.startup

object StartupPageFlowState {

    /**
     * These track whether the splash ad was shown and whether home has opened. reset clears both.
     */
    private var splashAdConsumed = false
    private var homeHasAlreadyLaunched = false

    /**
     * These track individual startup steps, each starting false. They live for the whole process,
     * not per screen.
     */
    private var loginProcessStarted = false
    private var areasHandled = false
    private var categoriesHandled = false
    private var cmpHandled = false
    private var defaultStationSelectionHandled = false
    /**
     * reset leaves this flag alone, so once it is true it stays true until set explicitly.
     */
    private var notificationPermissionHandled = false

    fun setSplashAdConsumed(splashAdConsumed: Boolean) {
        StartupPageFlowState.splashAdConsumed = splashAdConsumed
    }


    fun getSplashAdConsumed() =
        splashAdConsumed

    fun setHomeHasAlreadyLaunched(homeAlreadyLaunched: Boolean) {
        StartupPageFlowState.homeHasAlreadyLaunched = homeAlreadyLaunched
    }

    fun getHomeHasAlreadyLaunched() =
        homeHasAlreadyLaunched

    fun setLoginProcessStarted(loginProcessStarted: Boolean) {
        StartupPageFlowState.loginProcessStarted = loginProcessStarted
    }

    fun getLoginProcessStarted() =
        loginProcessStarted

    fun setAreasHandled(areasHandled: Boolean) {
        StartupPageFlowState.areasHandled = areasHandled
    }

    fun getAreasHandled() =
        areasHandled

    fun setCategoriesHandled(categoriesHandled: Boolean) {
        StartupPageFlowState.categoriesHandled = categoriesHandled
    }

    fun getCategoriesHandled() =
        categoriesHandled

    fun getDefaultStationSelectionHandled() =
        defaultStationSelectionHandled

    fun setCmpHandled(cmpHandled: Boolean) {
        StartupPageFlowState.cmpHandled = cmpHandled
    }

    fun getCmpHandled() =
        cmpHandled

    fun setNotificationPermissionHandled(notificationPermissionHandled: Boolean) {
        StartupPageFlowState.notificationPermissionHandled = notificationPermissionHandled
    }

    fun getNotificationPermissionHandled() =
        notificationPermissionHandled

    // Clears every flag except notificationPermissionHandled
    fun reset() {
        loginProcessStarted =
            false
        areasHandled =
            false
        categoriesHandled =
            false
        cmpHandled =
            false
        defaultStationSelectionHandled =
            false
        splashAdConsumed =
            false
        homeHasAlreadyLaunched =
            false
    }

    /**
     * Prints all eight flags, which helps when logging where the startup flow stopped.
     */
    override fun toString(): String =
        "StartupPageFlowState(splashAdConsumed=$splashAdConsumed, homeHasAlreadyLaunched=$homeHasAlreadyLaunched, loginProcessStarted=$loginProcessStarted, areasHandled=$areasHandled, categoriesHandled=$categoriesHandled, cmpHandled=$cmpHandled, defaultStationSelectionHandled=$defaultStationSelectionHandled, notificationPermissionHandled=$notificationPermissionHandled)"

}
