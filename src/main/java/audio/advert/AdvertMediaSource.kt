/*
 * Presents an advert as MPEG audio media, taking its title from the advert and its URI from the
 * advert's click URL.
 */
package audio.advert

import android.net.Uri
import app.ads.Advert
import media.MediaInfo

class AdvertMediaSource : MediaInfo {
    private var advert: Advert? = null

    private var uri: Uri? = null

    override fun getTitle(): String? {
        return advert?.title
    }

    override fun getUri(): Uri? {
        return uri
    }

    override fun getMimeType(): String {
        return "audio/mpeg"
    }

    fun setAdvert(advert: Advert) {
        this.advert = advert
        // When clickUrl is null the URI keeps its earlier value, which stays null until an advert
        // with a click URL has been set.
        advert.clickUrl?.let { uri = Uri.parse(it) }
    }
}
