/*
 * Runs an OpenID Connect authorization-code login with PKCE against the configured base URL and
 * keeps the resulting session in the SharedPreferences held by AuthConfig. The caller first passes
 * a config to initialize. It then opens the login web view with startLoginProcess and builds the
 * auth request from generateCodeChallengeAndVerifier and buildAuthUrl. exchangeAuthCode trades the
 * returned code for tokens and then loads the profile to store the user id; refreshToken renews
 * the tokens, and logout posts a logout request and clears the stored keys. Every request method
 * builds a NetworkFeed, wraps it in a NETWORK_ONLY feed handler held in a field, and reads its
 * results in a main-thread coroutine.
 */
package layoutids

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.feed.FeedConfig
import app.feed.FeedHeaders
import app.feed.NetworkFeed
import app.feed2.HttpMethod
import app.feed2.LoadingStrategy
import app.log.LogUtils
import auth.AuthConfig
import auth.TokenFeed
import auth.ValueFeed
import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.InterfaceAdapter
import com.renvolia.templateapp.ninessologin.view.activity.loginwebview.LoginWebViewActivity
import feed.PassthroughFeedHandler
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.Labelled
import java.nio.charset.StandardCharsets

/**
 * A process-wide singleton, so config, the feed fields and loggedInState are shared by every
 * caller. Methods that set loggedInState directly, such as logout, must run on the main thread,
 * because MutableLiveData.value can only be set there.
 */
object NineSSOLogin : Labelled {

    // Live data
    val loggedInState = MutableLiveData<Boolean>()

    // Config
    private var config: AuthConfig? = null

    // Process flow properties
    private var loginFeed: TokenFeed? = null

    /**
     * Held only so cleanUp can stop an in-flight logout request.
     */
    private var logoutFeed: PassthroughFeedHandler? = null

    /**
     * Set by refreshProfile and stopped by cleanUp.
     */
    private var profileFeed: ValueFeed? = null

    // Returns the stored web SSO user id
    override fun getLabel(): String = config?.appSettings?.getString("web_sso_user_id", null) ?: ""

    // Stops all running feeds and drops the config
    fun cleanUp() {
        LogUtils.logVerbose(this, "cleanUp")
        // Each feed is stopped before its reference is dropped. Once config is null, every method
        // that needs it returns early until initialize runs again.
        loginFeed?.stopFeed()
        loginFeed = null
        logoutFeed?.stopFeed()
        logoutFeed = null
        profileFeed?.stopFeed()
        profileFeed = null
        config = null
    }

    /**
     * Removes all three session keys, so getLabel then returns an empty string and hasRefreshToken
     * returns false.
     */
    private fun clearStoredSession(config: AuthConfig) {
        val sharedEditor = config.appSettings.edit()
        sharedEditor.remove("web_sso_user_id")
        sharedEditor.remove("web_sso_access_token")
        sharedEditor.remove("web_sso_refresh_token")
        // commit writes synchronously, so the keys are already gone when logout returns.
        sharedEditor.commit()
    }

    /**
     * Checks only whether the key exists, not its value, and is false before initialize.
     */
    fun hasRefreshToken(): Boolean = config?.appSettings?.contains("web_sso_refresh_token") ?: false

    // Initialises this SDK with a config instance
    fun initialize(config: AuthConfig) {
        LogUtils.logVerbose(this, "init")
        // Nothing else validates the config, so this must run before any login, refresh or logout
        // call.
        this.config = config
    }

    /**
     * False until a login, refresh or logout has set the LiveData.
     */
    fun isLoggedIn(): Boolean = loggedInState.value ?: false

    fun openUrlInBrowser(url: String) {
        val activity = config?.lifecyleManager?.activity
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Uses request code 2. If there is no config or no current activity, nothing is started.
        activity?.startActivityForResult(intent, 2)
    }

    fun onLoginComplete() {
        LogUtils.logInfo(this, "loginComplete")
        // Does nothing when either the config or its provider is null.
        config?.launchHomeBehaviourProvider?.invoke()
    }

    // Logout
    fun logout(c: ((Boolean) -> Unit)) {
        LogUtils.logInfo(this, "logout")
        // Kept nullable so it can be cleared after the first result, which makes c fire at most
        // once even if the feed emits more. Without a config, the method returns before c is ever
        // called.
        var logoutCallback: ((Boolean) -> Unit)? = c
        val config = config
        if (config == null) return
        // Marked logged out at once, before the server replies.
        loggedInState.value = false

        // Params
        val clientId = config.clientId
        // Read now, while the token is still stored, because clearStoredSession below removes it
        // before the request runs. A missing token gives an empty cookie value.
        val accessToken: String = config.appSettings.getString("web_sso_access_token", "") ?: ""

        // Feed
        val cacheStrategy = LoadingStrategy.NETWORK_ONLY
        val flow = NetworkFeed()
        // With clientId "abc", the result is baseUrl followed by /api/logout?client_id=abc.
        val url = StringBuilder().append(config.baseUrl).append("/api/logout?client_id=").append(clientId).toString()
        val requestHeader = FeedHeaders().apply {
            addHeader("Cookie", "_nine_login=$accessToken")
        }

        flow.updateFeedConfig(
            feedConfig = FeedConfig(
                feedName = "NINE_WEB_LOGOUT_FEED",
                url = url,
                cache = false,
                headerBuilder = requestHeader
            )
        )

        logoutFeed = PassthroughFeedHandler(
            app.feed2.FeedConfig(
                loadingStrategy = cacheStrategy,
                provider = flow
            )
        )
        // Held here, so the request is sent even when cleanUp (the teardown that follows a log out)
        // drops the field before this coroutine runs.
        val feed = logoutFeed

        // Dispatchers.Main posts the body to run later, so when logout is called on the main
        // thread, clearStoredSession runs before this block.
        CoroutineScope(Dispatchers.Main).launch {
            val chan = feed?.startFeedAsync(this) ?: return@launch
            val sub = chan.openSubscription()
            try {
                for (r in sub) {
                    val res = r.data
                    // A result counts as success only when successful is exactly true and data is
                    // present. A null successful flag is treated as a failure.
                    if (r.successful != true || res == null) {
                        val error = r.exception
                        if (error != null) LogUtils.logError(this@NineSSOLogin, error, "Problem loading nine logout feed")
                        else LogUtils.logDebug(this@NineSSOLogin, "Problem loading nine logout feed")
                        logoutCallback?.invoke(false)
                        // Cleared so that later emissions cannot call the caller again.
                        logoutCallback = null
                        continue
                    }
                    LogUtils.logInfo(this@NineSSOLogin, "Nine logout feed successful")
                    logoutCallback?.invoke(true)
                    logoutCallback = null
                }
            } finally {
                // Cancels the subscription when the channel closes, an exception escapes, or the
                // coroutine is cancelled.
                sub.cancel()
            }
        }

        // The local session is cleared whatever the server result, so the user counts as logged
        // out even if the request fails.
        clearStoredSession(config)
    }

    // Profile refresh
    private fun refreshProfile(token: String?, callback: ((Boolean) -> Unit)) {
        LogUtils.logInfo(this@NineSSOLogin, "refreshProfile")
        // Same one-shot callback pattern as logout. It returns without calling back when config is
        // null.
        var profileCallback: ((Boolean) -> Unit)? = callback
        val config = config
        if (config == null) return

        // Feed
        val cacheStrategy = LoadingStrategy.NETWORK_ONLY
        val flow = NetworkFeed()
        // With clientId "abc" and token "t1", the query is ?client_id=abc&token=t1. A null token
        // appends the text "null".
        val url = StringBuilder().append(config.baseUrl)
            .append("/oidc/me?client_id=").append(config.clientId)
            .append("&token=").append(token).toString()
        val method = HttpMethod.GET
        val requestHeader = FeedHeaders().apply {
            addHeader("Accept", "application/json")
        }
        flow.updateFeedConfig(
            feedConfig = FeedConfig(
                feedName = "NINE_WEB_LOGIN_PROFILE_FEED",
                url = url,
                cache = false,
                method = method,
                headerBuilder = requestHeader
            )
        )

        profileFeed = ValueFeed(
            app.feed2.FeedConfig(
                loadingStrategy = cacheStrategy,
                provider = flow
            )
        )

        CoroutineScope(Dispatchers.Main).launch {
            val chan = profileFeed?.startFeedAsync(this) ?: return@launch
            val sub = chan.openSubscription()
            try {
                for (r in sub) {
                    val res = r.data
                    if (r.successful != true || res == null) {
                        val error = r.exception
                        if (error != null) LogUtils.logError(this@NineSSOLogin, error, "Problem loading nine profile feed")
                        else LogUtils.logDebug(this@NineSSOLogin, "Problem loading nine profile feed")
                        profileCallback?.invoke(false)
                        profileCallback = null
                        continue
                    }
                    // The profile value becomes the stored user id that getLabel returns.
                    res.let { record ->
                        saveUserId(config.appSettings, record.value)
                        LogUtils.logInfo(this@NineSSOLogin, "Nine profile feed successful")
                        profileCallback?.invoke(true)
                        profileCallback = null
                    }
                }
            } finally {
                sub.cancel()
            }
        }
    }

    private fun saveTokens(
        config: SharedPreferences,
        accessToken: String?,
        refreshToken: String?
    ) {
        // Runs on the main thread, since callers reach it from Dispatchers.Main coroutines. apply
        // writes to disk in the background, but the values are readable from this instance at
        // once.
        loggedInState.value = true
        config.edit().apply {
            putString("web_sso_access_token", accessToken)
            putString("web_sso_refresh_token", refreshToken)
            apply()
        }
    }

    private fun saveUserId(config: SharedPreferences, id: String?) {
        config.edit().apply {
            // A null id is stored as a null string, which getString then reads as its default.
            putString("web_sso_user_id", id)
            apply()
        }
    }

    // Process step 1 :: Authentication
    fun startLoginProcess(context: Activity, transition: Bundle?) {
        LogUtils.logVerbose(this, "startLoginProcess")
        val intent = Intent(context, LoginWebViewActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK makes the web view activity the root of a fresh
            // task and clears the old task's activities.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent, transition)
        // Also finishes the calling activity and those below it with the same affinity.
        context.finishAffinity()
    }

    // PKCE code verifier and its S256 code challenge
    fun generateCodeChallengeAndVerifier(): Pair<String, String?> {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        // 32 random bytes encode to 43 URL-safe characters without padding or line breaks, which
        // is the verifier sent later to exchangeAuthCode.
        val codeVerifier = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val codeChallenge = try {
            val codeVerifierASCIIBytes = codeVerifier.toByteArray(StandardCharsets.US_ASCII)
            val md = MessageDigest.getInstance("SHA-256")
            md.update(codeVerifierASCIIBytes, 0, codeVerifierASCIIBytes.size)
            val digest = md.digest()
            // The 32-byte SHA-256 digest of the verifier's ASCII bytes is also encoded to 43
            // characters, giving the S256 challenge.
            Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (exc: Exception) {
            exc.printStackTrace()
            // The challenge is null if hashing throws, so callers must check it before calling
            // buildAuthUrl.
            null
        }
        return Pair(codeVerifier, codeChallenge)
    }

    fun buildAuthUrl(codeChallenge: String): String {
        val baseUrl = config?.baseUrl
        val clientId = config?.clientId
        val redirectUri = config?.redirectUrl
        // Without a config, each template value is rendered as the text "null". With challenge
        // "XYZ", the query carries code_challenge=XYZ&code_challenge_method=S256. No value is
        // URL-encoded here.
        return "$baseUrl/oidc/auth?client_id=$clientId" +
            "&scope=openid+userinfo:all+offline_access&response_type=code&response_mode=custom&code_challenge=" +
            "$codeChallenge&code_challenge_method=S256&redirect_uri=$redirectUri"
    }

    // STEP TWO, now with your auth_code and your code_verifier, perform a code exchange POST request . This request
    // will generate access_token and refresh_tokens. Save these to SharedPreferences.
    fun exchangeAuthCode(authCode: String, verifier: String, onComplete: ((Boolean) -> Unit)) {
        LogUtils.logInfo(this@NineSSOLogin, "performAuthCodeExchange")
        var authCallback: ((Boolean) -> Unit)? = onComplete
        // Without a config, nothing is sent and onComplete is never called.
        val config = config ?: return

        // Params
        val postData = hashMapOf<String, String>().apply {
            put("grant_type", "authorization_code")
            put("code", authCode)
            put("client_id", config.clientId)
            put("code_verifier", verifier)
            put("redirect_uri", config.redirectUrl)
        }

        // Feed
        val cacheStrategy = LoadingStrategy.NETWORK_ONLY
        val flow = NetworkFeed()
        val url: String = "${config.baseUrl}/oidc/token"
        val method = HttpMethod.POST
        val body = if (HashMap::class.java.isInterface) GsonBuilder().registerTypeAdapter(HashMap::class.java, InterfaceAdapter()).create().toJson(postData, HashMap::class.java) else GsonBuilder().create().toJson(postData, HashMap::class.java)
        val requestHeader = FeedHeaders().apply {
            setContentType("application/json")
            addHeader("Accept", "application/json")
        }
        flow.updateFeedConfig(
            feedConfig = FeedConfig(
                feedName = "NINE_WEB_LOGIN_FEED",
                url = url,
                cache = false,
                method = method,
                postData = body,
                headerBuilder = requestHeader
            )
        )

        // Shares this field with refreshToken, so the later of the two calls is the one cleanUp
        // stops.
        loginFeed = TokenFeed(
            app.feed2.FeedConfig(
                loadingStrategy = cacheStrategy,
                provider = flow
            )
        )

        CoroutineScope(Dispatchers.Main).launch {
            val chan = loginFeed?.startFeedAsync(this) ?: return@launch
            val sub = chan.openSubscription()
            try {
                for (r in sub) {
                    val res = r.data
                    if (r.successful != true || res == null) {
                        val error = r.exception
                        if (error != null) LogUtils.logError(this@NineSSOLogin, error, "Problem loading nine login feed")
                        else LogUtils.logDebug(this@NineSSOLogin, "Problem loading nine login feed")
                        authCallback?.invoke(false)
                        authCallback = null
                        continue
                    }
                    LogUtils.logInfo(this@NineSSOLogin, "Nine login flow successful")
                    // Sets loggedInState to true and stores both tokens before the profile is
                    // requested.
                    saveTokens(config.appSettings, res.accessToken, res.refreshToken)
                    // The login itself succeeded once the tokens are stored
                    refreshProfile(res.accessToken) {
                        authCallback?.invoke(true)
                        authCallback = null
                    }
                }
            } finally {
                sub.cancel()
            }
        }
    }

    // Refresh your access_token
    fun refreshToken(onComplete: ((Boolean) -> Unit)) {
        LogUtils.logInfo(this@NineSSOLogin, "refreshToken")
        var refreshCallback: ((Boolean) -> Unit)? = onComplete
        val config = config ?: return
        // With no stored refresh token, an empty string is posted as refresh_token.
        val refreshToken = config.appSettings.getString("web_sso_refresh_token", "") ?: ""

        // Params
        val postData = hashMapOf<String, String>().apply {
            put("grant_type", "refresh_token")
            put("refresh_token", refreshToken)
            put("client_id", config.clientId)
        }

        // Feed
        val cacheStrategy = LoadingStrategy.NETWORK_ONLY
        val flow = NetworkFeed()
        val url: String = "${config.baseUrl}/oidc/token"
        val method = HttpMethod.POST
        val body = if (HashMap::class.java.isInterface) GsonBuilder().registerTypeAdapter(HashMap::class.java, InterfaceAdapter()).create().toJson(postData, HashMap::class.java) else GsonBuilder().create().toJson(postData, HashMap::class.java)
        val requestHeader = FeedHeaders().apply {
            setContentType("application/json")
            addHeader("Accept", "application/json")
        }
        flow.updateFeedConfig(
            feedConfig = FeedConfig(
                feedName = "NINE_WEB_LOGIN_REFRESH_TOKEN_FEED",
                url = url,
                cache = false,
                method = method,
                postData = body,
                headerBuilder = requestHeader
            )
        )

        // Replaces any login feed reference held from exchangeAuthCode.
        loginFeed = TokenFeed(
            app.feed2.FeedConfig(
                loadingStrategy = cacheStrategy,
                provider = flow
            )
        )

        CoroutineScope(Dispatchers.Main).launch {
            val chan = loginFeed?.startFeedAsync(this) ?: return@launch
            val sub = chan.openSubscription()
            try {
                for (r in sub) {
                    val res = r.data
                    if (r.successful != true || res == null) {
                        val error = r.exception
                        if (error != null) LogUtils.logError(this@NineSSOLogin, error, "Problem loading nine tokenRefresh feed")
                        else LogUtils.logDebug(this@NineSSOLogin, "Problem loading nine tokenRefresh feed")
                        refreshCallback?.invoke(false)
                        refreshCallback = null
                        continue
                    }
                    LogUtils.logInfo(this@NineSSOLogin, "Nine tokenRefresh flow successful")
                    // Both new tokens replace the stored pair. A null refresh token in the
                    // response is stored as null.
                    saveTokens(config.appSettings, res.accessToken, res.refreshToken)
                    refreshCallback?.invoke(true)
                    refreshCallback = null
                }
            } finally {
                sub.cancel()
            }
        }
    }

}
