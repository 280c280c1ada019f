/*
 * An empty AuthenticationProvider, used in AuthConfig's default instance.
 */
package auth.config

import app.auth.AuthenticationProvider

internal class DefaultAuthenticationProvider : AuthenticationProvider
