/*
 * Declares what a session controller must provide: starting login, checking subscription, naming
 * screen activity classes, routing after login, and reporting readiness and loading.
 */
package session

import androidx.lifecycle.MutableLiveData
import app.auth.ResultCallback
import com.renvolia.templateapp.core.startup.Startup

/**
 * Abstract base for session controllers.
 */
abstract class SessionController : Labelled {

    /**
     * An observable login flag. Nothing in this base class writes it, so subclasses or callers set
     * its value.
     */
    val loginState = MutableLiveData<Boolean>()

    abstract fun startLogin()

    /**
     * Answers through the callback with a pair of a flag and an optional exception.
     */
    abstract fun checkSubscription(callback: ResultCallback<Pair<Boolean, Exception?>>)

    abstract fun getLoginActivityClass(): Class<*>
    abstract fun getMainActivityClass(): Class<*>
    abstract fun getSplashActivityClass(): Class<*>

    abstract fun getOnboardingActivityClass(): Class<*>?
    abstract fun getSignupActivityClass(): Class<*>?

    abstract fun navigateAfterLogin(login: Startup.Login, resolveActivityClass: () -> Class<*>?, addLaunchFlags: () -> Unit, callback: ResultCallback<Boolean>)

    abstract fun isLoggedIn(): Boolean

    abstract fun isReady(): Boolean

    abstract fun retryStartup()

    abstract fun setLoading(loading: Boolean)
}
