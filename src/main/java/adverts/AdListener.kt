/*
 * Single-method listener that BannerView subclasses register and remove.
 */
package adverts

/**
 * Receives the events of an ad view.
 */
interface AdListener {
    fun onAdEvent(event: AdEvent)
}
