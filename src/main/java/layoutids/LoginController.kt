// Stand-in for the SSO web-login core (a sign-in service, not rebuilt here; used by login/SsoLoginService and,
// as SsoSession / LoginCoordinator, by the login web view and its view model): it keeps the config it is given,
// opens the login page at the config's base URL (the local feed server's sso/login.html in this build) and signs
// the user in under the code that the page's redirect to the callback carries; it calls no token server.
package layoutids

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import auth.AuthConfig
import com.renvolia.templateapp.ninessologin.view.activity.loginwebview.LoginWebViewActivity
import java.util.UUID

object LoginController {

    private const val USER_ID = "web_sso_user_id"

    private var config: AuthConfig? = null

    /** The signed-in user's id: none while signed out. */
    val label: String get() = config?.appSettings?.getString(USER_ID, null) ?: ""

    val loginState: MutableLiveData<Boolean>? = MutableLiveData(false)

    fun configure(config: AuthConfig) {
        this.config = config
        loginState?.value = isLoggedIn()
    }

    fun clear() {
        config = null
    }

    fun isLoggedIn(): Boolean = config?.appSettings?.contains(USER_ID) == true

    fun isUserSignedIn(): Boolean = isLoggedIn()

    /** No token to renew: reports whether a user is still stored (settings cleared on logout sign them out). */
    fun refresh(onComplete: (Boolean) -> Unit) {
        loginState?.value = isLoggedIn()
        onComplete(isLoggedIn())
    }

    fun refreshToken(onComplete: (Boolean) -> Unit) = refresh(onComplete)

    /** A code verifier and the login page's URL; no URL without a config. */
    fun createLoginParams(): Pair<String, String?> =
        Pair(UUID.randomUUID().toString(), config?.let { "${it.baseUrl}/login.html" })

    fun buildLoginUrl(loginUrl: String): String =
        "$loginUrl?client_id=${Uri.encode(config?.clientId)}&redirect_uri=${Uri.encode(config?.redirectUrl)}"

    /** A link of another scheme than http(s) on the login page goes to the app that handles it. */
    fun handleUrl(url: String) {
        config?.lifecyleManager?.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Signs the user in under the redirect's code; fails without a config. */
    fun exchangeAuthCode(authCode: String, verifier: String, onComplete: (Boolean) -> Unit) {
        val settings = config?.appSettings ?: return onComplete(false)
        settings.edit().putString(USER_ID, authCode).apply()
        loginState?.value = true
        onComplete(true)
    }

    fun onLoginComplete() {
        config?.launchHomeBehaviourProvider?.invoke()
    }

    /** Opens the login page as a new task, closing the caller's. */
    fun startLoginProcess(context: Activity, args: Bundle?) {
        val intent = Intent(context, LoginWebViewActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent, args)
        context.finishAffinity()
    }
}
