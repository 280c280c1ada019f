/*
 * Base of every ad view, a FrameLayout that holds the ad's content. Each subclass must handle its
 * own listeners. load runs loadAdvert and then show, so overriding either of those changes what
 * load does.
 */
package adverts

import android.content.Context
import android.widget.FrameLayout

/**
 * The view an ad shows in. Each kind of ad fills in what it does on load, on show, on attaching
 * to the player, on reset and on release; by default these do nothing.
 */
abstract class BannerView(context: Context) : FrameLayout(context) {

    abstract fun addListener(listener: AdListener)

    abstract fun removeListener(listener: AdListener)

    /** By default the ad loads through loadAdvert (the AIM splash advert) and show (the AIM banner and pre-roll). */
    open fun load() {
        loadAdvert()
        show()
    }

    open fun loadAdvert() {}

    open fun show() {}

    open fun attachToPlayer() {}

    open fun reset() {}

    open fun destroy() {}

    open fun release() {}
}
