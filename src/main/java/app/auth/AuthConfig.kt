/*
 * Bundles an authentication provider, activity classes and an optional home-launch callback into
 * one open configuration object.
 */
package app.auth


open class AuthConfig(
    private var authenticationProvider: AuthenticationProvider,
    private var homeActivityClass: () -> Class<*>?,
    private var launchHomeBehaviour: (() -> Unit)?,
    private var emailVerificationActivityClass: Class<*>,
    private var loginSignUpActivityClass: Class<*>,
) {
    companion object {
    }
}
