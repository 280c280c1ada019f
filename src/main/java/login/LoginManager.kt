package login

import androidx.lifecycle.MutableLiveData
import app.auth.ResultCallback
import app.core.internal.LoginResolver
import com.renvolia.templateapp.core.startup.Startup
import session.SessionController

object LoginManager : SessionController() {

    private var loginResolver: LoginResolver? = null

    private var adsTracking = true

    /** Whether the user's ads may be tracked; the settings page turns it off for a signed-out user. */
    val adsTrackingEnabled: Boolean get() = adsTracking

    fun setAdsTrackingEnabled(enabled: Boolean) {
        adsTracking = enabled
    }

    /** Reloads the login state from the session controller into loginState2 (after a login, logout or account change). */
    fun load() {
        loginResolver?.sessionController?.let { it.loginState.postValue(it.isLoggedIn()) }
    }

    /** No session controller in this build holds an account to delete, so deletion reports failure. */
    fun deleteAccount(callback: ResultCallback<Pair<Boolean, Exception?>>) {
        callback.onResult(Pair(false, UnsupportedOperationException("account deletion")))
    }

    /** Drops the session controller and the user's choices; initialize sets them up again. */
    fun clear() {
        loginResolver = null
        adsTracking = true
    }

    override fun getLabel(): String {
        return loginResolver?.sessionController?.getLabel() ?: ""
    }

    override fun startLogin() {
        loginResolver?.sessionController?.startLogin()
    }

    override fun checkSubscription(callback: ResultCallback<Pair<Boolean, Exception?>>) {
        loginResolver?.sessionController?.checkSubscription(callback)
    }

    override fun getLoginActivityClass(): Class<*> {
        // Falls back to this object's class when no resolver or controller is set, so callers
        // always get a non-null Class.
        return loginResolver?.sessionController?.getLoginActivityClass()
            ?: LoginManager::class.java
    }

    override fun getMainActivityClass(): Class<*> {
        return loginResolver?.sessionController?.getMainActivityClass()
            ?: LoginManager::class.java
    }

    override fun getSplashActivityClass(): Class<*> {
        return loginResolver?.sessionController?.getSplashActivityClass()
            ?: LoginManager::class.java
    }

    /**
     * Exposes the login state as livedata.
     */
    val loginState2: MutableLiveData<Boolean>
        get() = loginResolver?.sessionController?.loginState ?: MutableLiveData()

    override fun getOnboardingActivityClass(): Class<*> {
        return loginResolver?.sessionController?.getOnboardingActivityClass()
            ?: LoginManager::class.java
    }

    override fun getSignupActivityClass(): Class<*> {
        return loginResolver?.sessionController?.getSignupActivityClass()
            ?: LoginManager::class.java
    }

    override fun navigateAfterLogin(
        login: Startup.Login,
        homeActivityClassProvider: () -> Class<*>?,
        launchHomeBehaviourProvider: () -> Unit,
        callback: ResultCallback<Boolean>
    ) {
        loginResolver?.sessionController?.navigateAfterLogin(
            login,
            homeActivityClassProvider,
            launchHomeBehaviourProvider,
            callback
        )
    }

    override fun isLoggedIn(): Boolean {
        // Without a resolver this reports logged in, so nothing waits on a login that cannot
        // start.
        return loginResolver?.sessionController?.isLoggedIn() ?: true
    }

    override fun isReady(): Boolean {
        // Without a resolver this reports ready, so startup is not held back.
        return loginResolver?.sessionController?.isReady() ?: true
    }

    override fun retryStartup() {
        loginResolver?.sessionController?.retryStartup()
    }

    override fun setLoading(loading: Boolean) {
        // The given flag is passed on to the delegate.
        loginResolver?.sessionController?.setLoading(loading)
    }

    /** The name the locked list items call setLoading by. */
    fun setLoginRequired(required: Boolean) = setLoading(required)

    fun initialize(
        login: Startup.Login,
        homeActivityClassProvider: () -> Class<*>?,
        launchHomeBehaviourProvider: () -> Unit,
        loginResolver: LoginResolver,
        callback: ResultCallback<Boolean>
    ) {
        // The resolver must be stored before navigating, or the navigation call would find no
        // controller and do nothing.
        this.loginResolver = loginResolver
        navigateAfterLogin(
            login,
            homeActivityClassProvider,
            launchHomeBehaviourProvider,
            callback
        )
    }
}
