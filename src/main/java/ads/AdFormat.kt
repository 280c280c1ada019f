package ads

/**
 * The kind of ad a provider makes (its own enum: banner, interstitial, companion...); an
 * [adverts.AdModel] names one, and the provider's createAd picks the view by it.
 */
interface AdFormat
