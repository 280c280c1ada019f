/*
 * Runs the splash advert through an AdRequest2 callback object. setAppVersion fills the version
 * text and hands this view model to the host, whose layout then starts the request. The request's
 * disposable is kept so that onCleared can cancel it. A LOADED event reveals the advert, while a
 * FAILED or CLOSED event ends the splash by telling the host.
 */
package splashad

import adrequest.AdRequest2
import adrequest.AdRequestResult
import adverts.AdEvent
import adverts.AdModel
import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import com.renvolia.framework.adverts.aim.AdProviderAIM
import disposable.Disposable

/**
 * The splash advert screen's view model (SplashAdActivity, bound by AdViewBinding): the AIM ad
 * server's splash advert in the screen's ad slot, the app's version under the loading spinner until
 * the advert shows, and the host told once the advert has closed or none could be shown.
 */
class PlayBarViewModel : HostedViewModel<PlayBarViewModel.AdClosedListener>() {

    interface AdClosedListener : HostedViewModel.ViewModelHost<PlayBarViewModel> {
        fun bindViewModel(vm: PlayBarViewModel)

        fun onAdClosed()
    }

    val adTemplateData = AdModel(provider = AdProviderAIM, adType = AdProviderAIM.AdType.SPLASH)

    val adTitle = MutableLiveData<String>()

    /** True once the advert shows; the spinner and version hide then. */
    val visible = MutableLiveData(false)

    private var request: Disposable? = null
    private var closed = false

    val adRequest = object : AdRequest2 {
        override fun addDisposable(disposer: Disposable) {
            // Keeps the most recent disposable handed over; onCleared disposes that one.
            request = disposer
        }

        override fun onAdRequestResult(result: AdRequestResult?) {}

        override fun onAdEvent(event: AdEvent) {
            when (event.type) {
                AdEvent.AdEventType.LOADED -> visible.value = true
                // No advert, one that failed to load, or one that closed: the start goes on, once.
                AdEvent.AdEventType.FAILED, AdEvent.AdEventType.CLOSED -> if (!closed) {
                    closed = true
                    host?.onAdClosed()
                }
                else -> {}
            }
        }
    }

    /** Shows the version under the spinner and hands this view model to the host's layout, which requests the advert. */
    fun setAppVersion(versionName: String, versionCode: Long) {
        // With versionName "2.1" and versionCode 45 the text reads "2.1 (45)".
        adTitle.value = "$versionName ($versionCode)"
        host?.bindViewModel(this)
    }

    public override fun onCleared() {
        // Disposed before super.onCleared, and the field is cleared so a repeated call has nothing
        // left to dispose.
        request?.dispose()
        request = null
        super.onCleared()
    }
}
