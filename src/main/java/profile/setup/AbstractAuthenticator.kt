/*
 * Abstract Authentication base with a type parameter bounded by ProfileOptions.
 */
package profile.setup

import app.auth.Authentication

abstract class AbstractAuthenticator<APConfig : ProfileOptions> : Authentication
