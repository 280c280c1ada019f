package consent4

/**
 * Generic over the manager's configuration, bounded by ConfigBase.
 */
abstract class ConsentManagerBase<CMConfig : ConfigBase> : VendorConsentApi {

    /** The init state of the configured provider. */
    abstract val consentStatus: ConsentEvent.ConsentInitState

    abstract fun addListener(listener: ConsentListener)

    abstract fun removeListener(listener: ConsentListener)

    abstract fun reset()

    /** Starts the configured provider. */
    abstract fun load()

    abstract fun needsConsent(): Boolean

    abstract fun setConfig(config: CMConfig)

    abstract fun showConsentForm()

    abstract fun revokeConsent()
}
