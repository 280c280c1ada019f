/*
 * Passes an authentication provider, a home-activity lookup, an optional launch behaviour and two
 * activity classes straight to the base config. The Holder companion builds one default instance
 * when the class loads, using DefaultAuthenticationProvider, no launch behaviour and AuthActivity
 * everywhere.
 */
package auth.config

import app.auth.AuthConfig as BaseAuthConfig
import app.auth.AuthenticationProvider

class AuthConfig(
    private var authenticationProvider: AuthenticationProvider,
    private var homeActivityClass: () -> Class<*>,
    private var launchHomeBehaviour: (() -> Unit)?,
    private var emailVerificationActivityClass: Class<*>,
    private var loginSignUpActivityClass: Class<*>
) : BaseAuthConfig(
    authenticationProvider,
    homeActivityClass,
    launchHomeBehaviour,
    emailVerificationActivityClass,
    loginSignUpActivityClass
) {

    /**
     * A function object, so the home class is produced each time it is invoked rather than stored.
     */
    private object HomeActivityClassProvider : () -> Class<*> {
        override fun invoke(): Class<*> {
            return AuthActivity::class.java
        }
    }

    companion object Holder {

        /**
         * Only Holder's init can set this, so callers read it but cannot replace it.
         */
        internal var default: AuthConfig
            private set

        init {
            default = AuthConfig(
                DefaultAuthenticationProvider(),
                HomeActivityClassProvider,
                null,
                AuthActivity::class.java,
                AuthActivity::class.java
            )
        }

    }

}
