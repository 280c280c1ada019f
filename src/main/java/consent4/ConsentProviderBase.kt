package consent4

/**
 * Generic over the provider's configuration, bounded by ConsentConfigBase.
 */
abstract class ConsentProviderBase<CMConfig : ConsentConfigBase> : ConsentProvider {
    /** The provider's settings; must be set before init. */
    abstract fun setConfig(config: CMConfig)
}
