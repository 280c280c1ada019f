package auth

import mg.a_2
import mg.c_2

/**
 * Gson fills these fields from the token JSON; the private setters keep callers read-only.
 */
class TokenResponse {
    @c_2("access_token")
    @a_2
    var accessToken: String? = null
        private set

    @c_2("refresh_token")
    @a_2
    var refreshToken: String? = null
        private set

    @c_2("id_token")
    @a_2
    private var idToken: String? = null
}
