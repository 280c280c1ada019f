/*
 * Contract for a consent provider, which is started by init, reports its init state and consent,
 * and notifies the listener passed to setListener.
 */
package consent4

interface ConsentProvider {
  fun getName() : String
  fun setListener(listener: ConsentListener)
  fun hasVendorConsent(vendorId: String): Boolean
  fun getInitState() : ConsentEvent.ConsentInitState
  fun reset()
  fun showPreferences()
  fun init()
  fun showConsentForm()
  fun isConsentGiven() : Boolean
}
