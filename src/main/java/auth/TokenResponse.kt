/*
 * A Gson model for a token reply, mapping snake_case JSON keys onto fields; callers can read the
 * two tokens but not set them.
 */
package auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TokenResponse {
    @SerializedName("access_token")
    @Expose
    var accessToken: String? = null
        private set

    @SerializedName("refresh_token")
    @Expose
    var refreshToken: String? = null
        private set

    @SerializedName("id_token")
    @Expose
    private var idToken: String? = null
}
