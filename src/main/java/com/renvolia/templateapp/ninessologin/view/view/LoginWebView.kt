/*
 * Runs a browser-style single sign-on login inside a web view. On construction it inflates its
 * layout and generates a code verifier along with its login URL. Once setCallback is called, the
 * page-loaded listener either refreshes a stored token or clears cookies and loads the auth URL.
 * Finished pages are watched for a callback path carrying a code, which is exchanged once using
 * the verifier, and progress is reported to the callback as LoginStep values. URL loads go through
 * the controller given by setController, so they do nothing until it is set.
 */
package com.renvolia.templateapp.ninessologin.view.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.renvolia.framework.mvvvm.view.AIMWebView
import disposable.Disposable2
import layoutids.LayoutIds
import layoutids.NineSSOLogin as SsoSession
import layoutids.ViewIds
import app.log.LogUtils
import app.login.web.LoginDoneListener
import app.login.web.LoginStep
import app.login.web.LoginWebCallback
import aim.ui.ext.WebViewCallback
import aim.ui.ext.WebViewController

class LoginWebView(context: Context,
                   attrs: AttributeSet) : FrameLayout(context, attrs),
                                          WebViewCallback {

    private var controls: WebViewController? = null
    private var callback: LoginWebCallback? = null

    private var progressBar: ProgressBar? = null
    private var webView: AIMWebView? = null

    private var loginUrl: String? = null
    private var codeVerifier: String? = null
    /**
     * Guards the code exchange so that repeated finishes of the callback page start it only once;
     * showLogin clears it for a fresh attempt.
     */
    private var exchangeStarted: Boolean = false

    private val callbackListener = object : LoginDoneListener {
        override fun onDone() {
            refreshOrLogin()
        }
    }

    /**
     * Runs when the callback's disposables are disposed. Afterwards, step reports and URL loads
     * through the cleared references do nothing.
     */
    private fun cleanDown() {
        LogUtils.logVerbose(this, "cleanDown")

        callback = null

        controls?.clearCache()
        controls = null

    }

    init {
        init()
    }

    private fun init() {
        LogUtils.logVerbose(this, "init")

        inflate(context, ViewIds.secondViewId, this)

        progressBar = findViewById(LayoutIds.firstLayoutId)

        webView = findViewById(LayoutIds.thirdLayoutId) as AIMWebView?
        webView?.setCallback(this)

        // The verifier is kept for the later code exchange, while the URL is what showLogin loads.
        val (verifier, url) = SsoSession.generateCodeChallengeAndVerifier()
        codeVerifier = verifier
        loginUrl = url

    }

    private fun loadLoginUrl(loginUrl: String) {
        controls?.loadUrl(SsoSession.buildAuthUrl(loginUrl))
    }

    private fun showLogin() {
        LogUtils.logVerbose(this, "showLogin")

        exchangeStarted = false

        // Cookies are removed and flushed before loading, so the login page starts without an
        // earlier web session.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        callback?.onLoginStepChanged(LoginStep.LOGIN_PROMPT)

        loginUrl?.let {
            loadLoginUrl(loginUrl = it)
        }
    }

    private fun refreshOrLogin() {
        // With a stored refresh token, the login page is skipped unless the refresh fails.
        if (SsoSession.hasRefreshToken()) {
            LogUtils.logInfo(this, "User exists, attempt to refresh token...")
            callback?.onLoginStepChanged(LoginStep.TOKEN_REFRESH)

            SsoSession.refreshToken { refreshSuccess ->
                if (!refreshSuccess) {
                    showLogin()
                } else {
                    callback?.onLoginStepChanged(LoginStep.LOGIN_COMPLETE)
                }
            }
        } else {
            showLogin()
        }
    }

    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Always returns true, so the web view never loads the URL itself. http and https links go
        // through the controller, and any other non-empty URL is handed to openUrlInBrowser, whose
        // exceptions are only logged.
        return true.also {
            if (url?.startsWith("http") == true) {
                controls?.loadUrl(url)
            } else {
                url?.takeIf { it.isNotEmpty() }?.let { value ->
                    try {
                        SsoSession.openUrlInBrowser(value)
                    } catch (e: Exception) {
                        LogUtils.logDebug(this, "shouldOverrideUrlLoading: ${e.message}")
                    }
                }
            }
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        val uri = url?.let { Uri.parse(it) } ?: return
        val uriPath = uri.path
        val authCode = uri.getQueryParameter("code")

        if (uriPath.endsWith("/callback") && authCode != null && !exchangeStarted) {
            exchangeStarted = true
            codeVerifier?.let {
                LogUtils.logInfo(this, "attempt auth code exchange...")
                callback?.onLoginStepChanged(LoginStep.AUTH_CODE_EXCHANGE)

                SsoSession.exchangeAuthCode(
                    authCode = authCode,
                    verifier = it,
                    onComplete = { exchangeSuccess ->
                        if (exchangeSuccess) {
                            callback?.onLoginStepChanged(LoginStep.LOGIN_COMPLETE)

                            LogUtils.logInfo(this, "Attempt to refresh token for subsequent launch")
                            // Its result is ignored, since the login has already been reported
                            // complete.
                            SsoSession.refreshToken(
                                onComplete = {}
                            )
                        } else {
                            showLogin()
                        }
                    })
            } ?: kotlin.run {
                LogUtils.logFatal(this, "verifier is null, cannot exchange auth code")
            }
        }
    }

    override fun setController(controls: WebViewController) {
        this.controls = controls
    }

    fun setCallback(callback: LoginWebCallback) {
        this.callback = callback

        callback.addDisposable(object : Disposable2 {
            override fun dispose() {
                cleanDown()
            }
        })

        // The listener's onDone is what first triggers refreshOrLogin.
        callback.onPageLoaded(callbackListener)
    }

    override fun onBack() {
    }

    override fun onReload() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun onStop() {
        progressBar?.visibility = View.GONE
    }

}
