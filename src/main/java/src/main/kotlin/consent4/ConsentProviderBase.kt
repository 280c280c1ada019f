package consent4

/**
 * Generic over the provider's configuration, bounded by ConsentConfigBase.
 */
abstract class ConsentProviderBase<CMConfig : ConsentConfigBase> : ConsentProvider {

}
