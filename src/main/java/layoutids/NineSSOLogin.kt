/*
 * Decides how to bring a Nine sign-in up to date and reports the outcome through a Boolean
 * callback. validateToken picks one of three paths from the AuthConfig: exchange an authorization
 * code, fetch the profile when no userId is cached, or refresh the token. Each path launches a
 * coroutine in the caller's scope, starts a feed, consumes its results and saves tokens or the
 * user id into config.appSettings. The two token paths share loginFeed. When an access token comes
 * back, they wait for refreshProfileFrom before reporting success.
 */
package layoutids

import app.log.LogUtils
import auth.AuthConfig
import auth.TokenResponse
import auth.ValueResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * A private singleton, so both feeds are built once and shared by every call to this handler.
 */
private object NineSSOLogin : SSOLoginHandler {

    /**
     * Nullable feed shared by the code exchange and the token refresh; a path that finds it null
     * returns from its coroutine.
     */
    private val loginFeed = FeedFactory.getInstance<TokenResponse>(BuildConfig.NINE_LOGIN_URL)
    /**
     * The URL is built from R4nd0mAp1Kt values when the object is first initialised, not on each
     * call.
     */
    private val profileFeed = FeedFactory.getInstance<ValueResponse>(
        NineProfileFeed.buildProfileUrl(
            R4nd0mAp1Kt.NINE_PROFILE_URL,
            R4nd0mAp1Kt.getSearchHidden()
        )
    )

    override fun tag(): String = "NineSSOLogin"

    /**
     * The order of checks matters: a present authorization code wins even when a userId is cached.
     * Otherwise a null or empty userId forces a profile fetch before any token refresh is tried.
     */
    override fun validateToken(scope: CoroutineScope, config: AuthConfig, onComplete: (Boolean) -> Unit) {
        if (config.authorizationCode != null) {
            LogUtils.logInfo(this, "Nine authorization code is available, performing auth exchange")
            performAuthCodeExchange(scope, config, onComplete)
        } else if (config.userId.isNullOrEmpty()) {
            LogUtils.logInfo(this, "Refreshing Nine profile (no cached userId)")
            refreshProfile(scope, config, onComplete)
        } else {
            LogUtils.logInfo(this, "Refreshing Nine token")
            refreshToken(scope, config, onComplete)
        }
    }

    /**
     * Trades the authorization code for tokens through loginFeed. Success is reported after the
     * profile refresh started from the new access token completes, or at once when no access token
     * is returned.
     */
    private fun performAuthCodeExchange(
        scope: CoroutineScope,
        config: AuthConfig,
        onComplete: (Boolean) -> Unit
    ) {
        // Cleared after the first notification so the caller is only told once
        var callback: ((Boolean) -> Unit)? = onComplete

        scope.launch {
            val handler = loginFeed ?: return@launch

            val feedFlow = handler.startFeedAsync(this) ?: return@launch

            // consumeEach reads results until the feed's channel closes. A result is passed on
            // only while callback is still set, so later results do not report again.
            feedFlow.consumeEach { result ->
                val tokenResponse = result.data

                // Success needs both success == true and non-null data; a null success flag is
                // treated as a failure.
                if (result.success == true && tokenResponse != null) {
                    LogUtils.logInfo(this@NineSSOLogin, "Nine login feed loaded successfully")
                    saveTokensFrom(config.appSettings, tokenResponse.accessToken, tokenResponse.refreshToken)

                    val accessToken = tokenResponse.accessToken
                    if (accessToken != null) {
                        refreshProfileFrom(accessToken) {
                            callback?.invoke(true)
                            callback = null
                        }
                    } else {
                        callback?.invoke(true)
                        callback = null
                    }
                } else {
                    val error = result.error
                    if (error != null) {
                        LogUtils.logError(this@NineSSOLogin, error, "Problem loading nine login feed")
                    } else {
                        LogUtils.logDebug(this@NineSSOLogin, "Problem loading nine login feed")
                    }
                    callback?.invoke(false)
                    callback = null
                }
            }
        }
    }

    /**
     * Runs only when no userId is cached. It stores the returned value as the user id and reports
     * true, with no token handling.
     */
    private fun refreshProfile(
        scope: CoroutineScope,
        config: AuthConfig,
        onComplete: (Boolean) -> Unit
    ) {
        // Cleared after the first notification so the caller is only told once
        var callback: ((Boolean) -> Unit)? = onComplete

        scope.launch {
            val handler = profileFeed ?: return@launch

            val feedFlow = handler.startFeedAsync(this) ?: return@launch

            feedFlow.consumeEach { result ->
                val valueResponse = result.data

                if (result.success == true && valueResponse != null) {
                    LogUtils.logInfo(this@NineSSOLogin, "Nine login profile feed loaded successfully")
                    saveUserIdFrom(config.appSettings, valueResponse.value)
                    callback?.invoke(true)
                    callback = null
                } else {
                    val error = result.error
                    if (error != null) {
                        LogUtils.logError(this@NineSSOLogin, error, "Problem loading nine profile feed")
                    } else {
                        LogUtils.logDebug(this@NineSSOLogin, "Problem loading nine profile feed")
                    }
                    callback?.invoke(false)
                    callback = null
                }
            }
        }
    }

    /**
     * Same success path as the code exchange; only its failure handling differs.
     */
    private fun refreshToken(
        scope: CoroutineScope,
        config: AuthConfig,
        onComplete: (Boolean) -> Unit
    ) {
        // Cleared after the first notification so the caller is only told once
        var callback: ((Boolean) -> Unit)? = onComplete

        scope.launch {
            val handler = loginFeed ?: return@launch

            val feedFlow = handler.startFeedAsync(this) ?: return@launch

            feedFlow.consumeEach { result ->
                val tokenResponse = result.data

                if (result.success == true && tokenResponse != null) {
                    LogUtils.logInfo(this@NineSSOLogin, "Nine login refresh token feed loaded successfully")
                    saveTokensFrom(config.appSettings, tokenResponse.accessToken, tokenResponse.refreshToken)

                    val accessToken = tokenResponse.accessToken
                    if (accessToken != null) {
                        refreshProfileFrom(accessToken) {
                            callback?.invoke(true)
                            callback = null
                        }
                    } else {
                        callback?.invoke(true)
                        callback = null
                    }
                } else {
                    val error = result.error
                    if (error != null) {
                        LogUtils.logError(this@NineSSOLogin, error, "Problem loading nine login refresh token feed")
                    } else {
                        LogUtils.logDebug(this@NineSSOLogin, "Problem loading nine login refresh token feed")
                    }

                    // Only a 401 counts as a rejected session: it clears the stored session and
                    // reports false. Any other failure, such as a 500 or a result with no status
                    // code, reports true and leaves the saved tokens in place.
                    if (result.statusCode == 401) {
                        LogUtils.logInfo(this@NineSSOLogin, "Response code 401 : deleting user..")
                        clearStoredSessionFrom(config)
                        callback?.invoke(false)
                    } else {
                        callback?.invoke(true)
                    }
                    callback = null
                }
            }
        }
    }
}
