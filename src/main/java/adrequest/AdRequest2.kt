/*
 * Callback contract for one ad view request. It joins the disposable holding of DisposableHost
 * with a result callback and an event callback.
 */
package adrequest

import adverts.AdEvent
import disposable.DisposableHost

/**
 * Hears the request of an ad view (AIMAdView): it is handed the disposable that ends the request,
 * the view once it shows an ad (null once it is detached), and every event of that ad.
 */
interface AdRequest2 : DisposableHost {
    fun onAdRequestResult(result: AdRequestResult?)

    fun onAdEvent(event: AdEvent)
}
