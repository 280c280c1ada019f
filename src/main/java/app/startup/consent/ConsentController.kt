package app.startup.consent

import com.renvolia.templateapp.core.startup.Startup
import consent4.ConsentListener

/**
 * Also a ConsentListener, so an implementation receives consent callbacks directly.
 */
interface ConsentController : ConsentListener {
    // MARK: - Properties

    val consentId: String

    // MARK: - Functions

    fun isConsentRequired(): Boolean

    fun hasConsent(): Boolean

    fun showCmp(cmp: Startup.CMP)

    /**
     * The callback may be null when the caller does not need the result.
     */
    fun requestConsent(resultCallback: ((Boolean) -> Unit)?)

    fun reset()

    fun setOnComplete(onComplete: (() -> Unit)?)
}
