package consent4

/**
 * getName identifies the consent source being queried.
 */
interface VendorConsentApi {
  fun getName():String

  // check consent for a vendor
  fun hasVendorConsent(vendorId: String): Boolean

}
