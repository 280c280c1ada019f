package `in`

import app.lifecycle4.ActivityHost
import auth.provider.ProviderDefaults

/**
 * Configuration of the Google sign-in provider.
 *
 * When no [languageStrings] are given, they are read from the context the helper was attached to.
 */
class AuthConfig(private val lifecycleManager: ActivityHost?, val languageStrings: GoogleLanguageStrings = GoogleLanguageStrings(GoogleSignInHelper.context)) :
  ProviderDefaults() {
  companion object {
    /**
     * Built the first time the companion is used; if no context is attached then, its strings stay
     * empty for the process lifetime.
     */
    private val sharedInstance = AuthConfig(null)

    @JvmStatic
    fun getDefault() = sharedInstance
  }
}
