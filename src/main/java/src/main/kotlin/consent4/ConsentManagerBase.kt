package consent4

/**
 * Generic over the manager's configuration, bounded by ConfigBase.
 */
abstract class ConsentManagerBase<CMConfig : ConfigBase> : VendorConsentApi {

}
