/*
 * Implements the session controller with login disabled: the user counts as logged in, the
 * controller reports ready, and most hooks do nothing.
 */
package app.startup2

import app.auth.ResultCallback
import app.log.logInfo
import app.log.logVerbose
import com.renvolia.templateapp.core.startup.Startup
import session.SessionController

object DisabledStartupHandler : SessionController() {

    /**
     * Every activity lookup returns Any::class.java, even the nullable onboarding and signup ones,
     * so callers always get a non-null class.
     */
    override fun getLoginActivityClass(): Class<*> = Any::class.java
    override fun getSplashActivityClass(): Class<*> = Any::class.java
    override fun getMainActivityClass(): Class<*> = Any::class.java
    override fun getOnboardingActivityClass(): Class<*>? = Any::class.java
    override fun getSignupActivityClass(): Class<*>? = Any::class.java

    override fun getLabel(): String = ""
    override fun setLoading(loading: Boolean) {}
    override fun isReady(): Boolean = true
    /**
     * The completion handler is never invoked, so callers waiting for a subscription result get no
     * answer.
     */
    override fun checkSubscription(completionHandler: ResultCallback<Pair<Boolean, Exception?>>) {}
    override fun retryStartup() {}
    override fun isLoggedIn(): Boolean = true

    override fun startLogin() {}

    override fun navigateAfterLogin(
        login: Startup.Login,
        homeActivityClassProvider: () -> Class<*>?,
        launchHomeBehaviourProvider: () -> Unit,
        callback: ResultCallback<Boolean>
    ) {
        logVerbose(this, "Init")
        logInfo(this, "Login not compiled for this app")
        // Reports false without calling either provider, so nothing is launched after login.
        callback.onResult(false)
    }
}
