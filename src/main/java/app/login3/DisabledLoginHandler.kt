/*
 * Implements a session controller for an app with login turned off. It reports the user as logged
 * in and ready, does nothing on login, subscription, retry or loading calls, and answers every
 * activity-class query with Any's class.
 */
package app.login3

import app.auth.ResultCallback
import app.log.LogUtils
import com.renvolia.templateapp.core.startup.Startup
import session.SessionController

internal object DisabledLoginHandler: SessionController() {

    override fun startLogin() {
        // Nothing to do
    }

    override fun getLabel(): String = ""

    /**
     * The callback is never invoked here, so a caller waiting on it receives no result.
     */
    override fun checkSubscription(callback: ResultCallback<Pair<Boolean, Exception?>>) {
        // Nothing to do
    }

    /**
     * Each activity-class getter returns Any's class, so none of them names a real screen to
     * launch.
     */
    override fun getLoginActivityClass(): Class<*> = Any::class.java

    override fun getMainActivityClass(): Class<*> = Any::class.java

    override fun getOnboardingActivityClass(): Class<*> = Any::class.java

    override fun getSignupActivityClass(): Class<*> = Any::class.java

    override fun getSplashActivityClass(): Class<*> = Any::class.java

    override fun isLoggedIn(): Boolean = true

    /**
     * Neither provider is called; the handler logs and reports false, so no navigation to a home
     * activity starts from here.
     */
    override fun navigateAfterLogin(
        login: Startup.Login,
        homeActivityClassProvider: () -> Class<*>?,
        launchHomeBehaviourProvider: () -> Unit,
        callback: ResultCallback<Boolean>
    ) {
        LogUtils.logVerbose(this,"Init")
        LogUtils.logInfo(this,"Login not compiled for this app")
        return callback.onResult(false)
    }

    override fun retryStartup() {
        // Nothing to do
    }

    override fun setLoading(loading: Boolean) {
        // Nothing to do
    }

    override fun isReady(): Boolean = true
}
