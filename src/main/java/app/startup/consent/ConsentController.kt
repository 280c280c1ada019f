/*
 * Declares a consent controller that is also a ConsentListener, reporting whether consent is
 * needed or given and running consent requests with completion callbacks.
 */
package app.startup.consent

import com.renvolia.templateapp.core.startup.Startup
import consent4.ConsentListener

interface ConsentController : ConsentListener {
    // MARK: - Properties

    val isConsentRequired: Boolean

    val hasConsent: Boolean

    // MARK: - Functions

    fun getConsentId(): String

    fun showCmp(cmp: Startup.CMP?)

    fun requestConsent(onComplete: (haveConsent: Boolean) -> Unit)

    fun reset()

    fun setOnComplete(onComplete: () -> Unit)
}
