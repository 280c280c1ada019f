// Stand-in for the Triton Digital sync-banner view (Triton's ad SDK, which no registry here serves),
// made by com.renvolia.framework.adverts.triton.TritonAdvertFactory for Triton banner slots. The ad
// service is not rebuilt: the view takes its banner size and player and never shows a banner.
package lm

import adverts.AdListener
import adverts.BannerView
import android.content.Context
import playback3.PlayerController
import java.util.concurrent.CopyOnWriteArrayList

class TritonBanner(context: Context) : BannerView(context) {

    private val listeners = CopyOnWriteArrayList<AdListener>()

    var bannerWidth = 0
        private set
    var bannerHeight = 0
        private set
    var player: PlayerController? = null
        private set

    /** The banner size Triton syncs to the stream, and the player whose stream carries it. */
    fun bind(width: Int, height: Int, player: PlayerController) {
        bannerWidth = width
        bannerHeight = height
        this.player = player
    }

    override fun addListener(listener: AdListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }
}
