package consent4

/**
 * ConsentListeners allow for notification of consent events to the application
 */
interface ConsentListener {
  /**
   * Receives each consent event reported by a provider.
   */
  fun onConsentEvent(event: ConsentEvent)
}
