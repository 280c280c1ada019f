/*
 * Forwards a loaded advert, or null, to the wrapped pair callback, always flagging it with true.
 */
package app.player2

import adverts.Advert

internal class AdvertCallback(private val callback: (Pair<Advert?, Boolean>) -> Unit) : (Advert?) -> Unit {
    override fun invoke(p1: Advert?) {
        onAdvertLoaded(p1)
    }

    fun onAdvertLoaded(ad: Advert?) {
        callback(ad to true)
    }
}
