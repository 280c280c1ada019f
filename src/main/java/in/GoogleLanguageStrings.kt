package `in`

import android.content.Context
import com.renvolia.u105.R.string as StringResources

/**
 * Holds the language strings required for Google Sign-In messages.
 * Initializes these strings from resources in the provided [context].
 *
 * @property networkError Resource string for a network error.
 * @property canceled Resource string when Google Sign-In is cancelled.
 * @property signInFailed Resource string when Google Sign-In fails.
 * @property inProgress Resource string when Google Sign-In is in progress.
 * @property signInRequired Resource string when Google Sign-In is required.
 * @property invalidAccount Resource string for an invalid Google Sign-In account.
 * @property internalError Resource string for an internal Google Sign-In error.
 */
class GoogleLanguageStrings(context: Context?) {
  /**
   * Each string falls back to empty when the context is null, so every field is always non-null.
   */
  val networkError: String = context?.getString(StringResources.networkError) ?: ""
  val canceled: String = context?.getString(StringResources.signInCanceled) ?: ""
  val signInFailed: String = context?.getString(StringResources.signInFailed) ?: ""
  val inProgress: String = context?.getString(StringResources.inProgress) ?: ""
  val signInRequired: String = context?.getString(StringResources.signInRequired) ?: ""
  val invalidAccount: String = context?.getString(StringResources.invalidAccount) ?: ""
  val internalError: String = context?.getString(StringResources.internalError) ?: ""

  /**
   * Used for logging; prints every resolved string, including empty ones from a missing context.
   */
  override fun toString(): String =
    "IDPGoogleLanguageStrings(" +
      "networkError='$networkError', " +
      "googleSignInCanceled='$canceled', " +
      "googleSignInFailed='$signInFailed', " +
      "googleSignInCurrentlyInProgress='$inProgress', " +
      "googleSignInRequired='$signInRequired', " +
      "googleSignInInvalidAccount='$invalidAccount', " +
      "googleSignInInternalError='$internalError')"
}
