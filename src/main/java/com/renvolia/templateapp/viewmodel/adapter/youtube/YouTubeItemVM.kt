/*
 * Display state and login lock for one video row. bind fills style, strings, colour, item, feed
 * and feature from the station and the given item, and sets lockedLiveData from the current login
 * state. It then observes the login LiveData forever, so the lock follows later sign-ins and
 * sign-outs. onCleared removes that observer, because observeForever has no lifecycle that would
 * detach it.
 */
package com.renvolia.templateapp.viewmodel.adapter.youtube

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.livedata.HostedViewModel
import login.LoginManager
import app.theme.ColorCode
import youtube3.VideoEntry

class YouTubeItemVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    /**
     * These lateinit fields are assigned only in bind, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode
    private var layoutType: Startup.LayoutType? = null

    var item: VideoEntry? = null
        private set

    var feed: Startup.Station.Feed? = null
        private set

    private var feature: Startup.Station.Feature? = null

    /**
     * Remembered so that onCleared detaches the observer from the same LiveData that bind attached
     * it to.
     */
    private var loginStateSource: MutableLiveData<Boolean>? = null

    // Without a feature the current value is set again
    private val loginStateObserver: Observer<Boolean> =
            Observer { loggedIn ->
                lockedLiveData.value = feature?.shouldLockForLoginState(loggedIn) ?: lockedLiveData.value
            }

    /**
     * Holds no value until bind sets it, so views observing it before bind receive nothing.
     */
    val lockedLiveData = MutableLiveData<Boolean>()

    //-------------------------------------------------------------------------------------------------
    // Lifecycle
    //-------------------------------------------------------------------------------------------------

    override fun onCleared() {
        super.onCleared()
        loginStateSource?.removeObserver(loginStateObserver)
    }

    //--------------------------------------------------
    // Public Methods
    //--------------------------------------------------

    fun bind(theme: Startup.LayoutType, youTubeItem: YouTubeItem) {
        this.layoutType = theme
        // The row reads the current station's style and colour and the app's strings.
        style = StationManager.getStyle()
        strings = LanguagesFeedRepo.strings
        primaryColor = ColorCode(StationManager.primaryColor.orEmpty())
        item = youTubeItem.item
        feed = youTubeItem.feed
        feature = youTubeItem.feature

        // The lock is set synchronously here. observeForever also delivers the LiveData's current
        // value immediately if it holds one, which recomputes the lock through the observer.
        val loggedIn = LoginManager.isLoggedIn()
        val shouldLock = youTubeItem.feature.shouldLockForLoginState(loggedIn)
        lockedLiveData.value = shouldLock
        loginStateSource = LoginManager.loginState2
        loginStateSource?.observeForever(loginStateObserver)
    }
}
