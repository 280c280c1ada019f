/*
 * Checks PhoneAndTabletPlayBarVM against a host that counts queue requests. The first test
 * attaches the bar expanded and lets PlayerManager select a station, so the bar reports a station
 * item; it then checks that back collapses the bar and that showQueue reaches the host only until
 * onCleared. The second test leaves the bar expanded, pauses and resumes its screen, and expects
 * the back press to stay with the bar instead of finishing the activity. Both tests build a Screen
 * activity first, and the bar's activityHost is AppLifecycleManager in each.
 */
package com.renvolia.templateapp.viewmodel.view.playbar

import aim.ui.ext.PlayBarState
import android.os.Bundle
import android.os.Looper
import app.base.CoreActivity
import app.lifecycle2.AppLifecycleManager
import app.player2.NullPlayer
import app.player2.PlayerManager
import app.shell.TransitionProvider
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.startup.Startup
import download.DownloadRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender

/**
 * The play bar of a screen: attached to its host it opens collapsed (or expanded when asked) and
 * follows what the player takes up, back collapses an expanded bar, and its queue button reaches the host only while attached.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAndTabletPlayBarVMTest {

    class Screen : CoreActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }

        /**
         * Always returns false, so the activity reports its core as present.
         */
        override fun isCoreMissing() = false
    }

    /**
     * A host that counts openQueue calls; every other callback does nothing.
     */
    class Host : PhoneAndTabletPlayBarVM.PlayBarHost {
        var queues = 0
        override fun openStation(stationId: String, autoPlay: Boolean, transitionProvider: TransitionProvider) {}
        override fun openQueue() { queues++ }
        override fun showItemOptions(bannerInfo: BannerInfo?, list: List<BannerAction>) {}
        override fun download(downloadRequest: DownloadRequest?) {}
        override fun sendEmail(email: EmailSender) {}
        override fun dial(dialer: DialerIntent) {}
        override fun openWhatsApp(whatsAppSender: WhatsAppSender) {}
        override fun sendSms(number: DialerIntent, prefix: String?) {}
        override fun emailUs(emailAddresses: Array<String>) {}
        override fun share(sheet: ShareSheet) {}
    }

    @Test
    fun barFollowsItsHostAndBack() {
        Robolectric.buildActivity(Screen::class.java).setup()
        // PlayerManager is a shared object. It is reset before and after the test, so the selected
        // station does not carry over into other tests.
        PlayerManager.reset()
        val bar = PhoneAndTabletPlayBarVM().apply {
            player = PlayerManager
            activityHost = AppLifecycleManager
            tapPlayBarVm.player = NullPlayer()
        }
        val host = Host()

        // With expand = true, the bar reads EXPANDED once the looper has run, instead of
        // collapsed.
        bar.attachHost(host, expand = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayBarState.EXPANDED, bar.playBarStateLiveData.value)
        // The bar follows what the player takes up: a station gets the station's controls.
        PlayerManager.selectCurrent(Startup.Station().apply { stationId = "u105" }, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The player now holds a station, so the bar's station flag turns true once the posted
        // updates have run.
        assertEquals(true, bar.isStationItemLiveData.value)

        bar.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // A back press on the expanded bar leaves it COLLAPSED.
        assertEquals(PlayBarState.COLLAPSED, bar.playBarStateLiveData.value)

        bar.showQueue()
        assertEquals(1, host.queues)
        bar.onCleared()
        // After onCleared the bar no longer reaches its host, so the count stays at 1.
        bar.showQueue()
        assertEquals(1, host.queues)
        PlayerManager.reset()
    }

    @Test
    fun backStaysWithTheExpandedBarWhenItsScreenComesBack() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup()
        val bar = PhoneAndTabletPlayBarVM().apply { activityHost = AppLifecycleManager }
        // The finally block sets the state back to COLLAPSED even when the assertion fails, so the
        // expanded state reported here does not remain after the test.
        try {
            bar.playBarCallback.onStateChanged(PlayBarState.EXPANDED)
            // Pausing and then resuming the screen brings it back, as when a user returns to it.
            screen.pause().resume()
            screen.get().onBackPressedDispatcher.onBackPressed()
            // The back press is taken by the expanded bar, so the activity is not finishing.
            assertFalse(screen.get().isFinishing)
        } finally {
            bar.playBarCallback.onStateChanged(PlayBarState.COLLAPSED)
        }
    }
}
