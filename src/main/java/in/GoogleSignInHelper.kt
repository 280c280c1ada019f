package `in`

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.auth.ResultCallback
import app.lifecycle4.FragmentLifecycleListener
import app.log.LogUtils
import auth.provider.ProviderConfigBase
import auth.provider.SignInResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import java.lang.ref.WeakReference
import androidx.core.util.Pair
import com.renvolia.u105.R.string as StringResources

/**
 * Single process-wide instance, so only one sign-in callback and one client exist at a time; a
 * second attach replaces the client built by the first.
 */
object GoogleSignInHelper : ProviderConfigBase<AuthConfig>(), FragmentLifecycleListener {
  private lateinit var signInClient: GoogleSignInClient
  private var config: AuthConfig = AuthConfig.getDefault()

  private var contextRef: WeakReference<Context?>? = null
  var context: Context?
    get() = contextRef?.get()
    /**
     * The context is held weakly so this object does not keep an activity alive; the getter
     * returns null once it is collected.
     */
    private set(value) {
      contextRef = WeakReference(value)
    }

  /** Receives the outcome of the pending sign-in; set by whoever starts it. */
  var callback: ResultCallback<Pair<SignInResult?, Exception?>>? = null

  /**
   * Returns null when no strings are given or the status code is not listed, so the failure
   * callback then receives an exception with a null message.
   */
  private fun mapStatusCodeToMessage(statusCode: Int, strings: GoogleLanguageStrings?): String? {
    if (strings == null) return null

    return when (statusCode) {
      12501 -> strings.canceled // SIGN_IN_CANCELLED
      12500 -> strings.signInFailed // SIGN_IN_FAILED
      12502 -> strings.inProgress // SIGN_IN_CURRENTLY_IN_PROGRESS
      4 -> strings.signInRequired // SIGN_IN_REQUIRED
      5 -> strings.invalidAccount // INVALID_ACCOUNT
      7 -> strings.networkError // NETWORK_ERROR
      8 -> strings.internalError // INTERNAL_ERROR
      else -> null
    }
  }

  fun onAttach(context: Context) {
    LogUtils.logVerbose(this, "init")

    // Must be set before the AuthConfig below is built, since its language strings are read from
    // this context at construction.
    this.context = context
    config = AuthConfig(null)

    val gso =
      GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestIdToken(context.getString(StringResources.googleClientId))
        .build()

    // onActivityResult uses this client's result, so onAttach has to run before any sign-in result
    // arrives.
    signInClient = GoogleSignIn.getClient(context, gso)
  }

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    // 9001 is the request code of the Google sign-in flow
    if (requestCode == 9001) {
      val task = GoogleSignIn.getSignedInAccountFromIntent(data)
      try {
        LogUtils.logVerbose(this@GoogleSignInHelper, "Sign in was successful")
        // Throws ApiException on failure, which moves control to the catch block before any
        // success callback is sent.
        val account = task.getResult(ApiException::class.java)
        val result = SignInResult(account?.idToken, true, account)
        callback?.onResult(
          Pair(result, null)
        )
      } catch (exception: ApiException) {
        LogUtils.logError(this@GoogleSignInHelper, exception, "Sign in failed")
        // Messages come from the config rebuilt in onAttach, so strings are read from the attached
        // context.
        val mappedMessage = mapStatusCodeToMessage(exception.statusCode, config.languageStrings)
        callback?.onResult(
          Pair(null, Exception(mappedMessage))
        )
      }
      // Cleared after either outcome so one callback is notified at most once per request.
      callback = null
    }
  }
}
