/*
 * Forwards action-button taps to its SplashAdView's close until detach drops the view; after that,
 * taps do nothing.
 */
package adverts.aim.splash

import android.view.View

internal class SplashClickListener(view: SplashAdView?) : View.OnClickListener {

    private var splashView: SplashAdView? = null

    init {
        this.splashView = view
    }

    fun detach() {
        splashView = null
    }

    override fun onClick(v: View?) {
        splashView?.close()
    }

}
