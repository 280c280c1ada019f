// Stand-in for the SSO web-login core (a sign-in service, not rebuilt here; used by login/SsoLoginService):
// it keeps the config it is given, stays signed out and calls no server.
package layoutids

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import auth.AuthConfig

object LoginController {

    private var config: AuthConfig? = null

    /** The signed-in user's id: none while signed out. */
    val label: String get() = ""

    val loginState: MutableLiveData<Boolean>? = MutableLiveData(false)

    fun configure(config: AuthConfig) {
        this.config = config
    }

    fun clear() {
        config = null
    }

    fun isLoggedIn(): Boolean = false

    /** No session to refresh: reports failure. */
    fun refresh(onComplete: (Boolean) -> Unit) = onComplete(false)

    /** No login page to open. */
    fun startLoginProcess(context: Activity, args: Bundle?) {}
}
