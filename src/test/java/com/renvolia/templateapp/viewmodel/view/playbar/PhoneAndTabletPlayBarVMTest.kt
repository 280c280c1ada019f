package com.renvolia.templateapp.viewmodel.view.playbar

import aim.ui.ext.PlayBarState
import android.os.Bundle
import android.os.Looper
import app.base.CoreActivity
import app.lifecycle2.AppLifecycleManager
import app.player2.NullPlayer
import app.shell.TransitionProvider
import banner.BannerAction
import banner.BannerInfo
import download.DownloadRequest
import org.junit.Assert.assertEquals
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
 * The play bar of a screen: attached to its host it opens collapsed (or expanded when asked),
 * back collapses an expanded bar, and its queue button reaches the host only while attached.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAndTabletPlayBarVMTest {

    class Screen : CoreActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }

        override fun isCoreMissing() = false
    }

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
        val bar = PhoneAndTabletPlayBarVM().apply {
            player = NullPlayer()
            appLifecyleManeger = AppLifecycleManager
            tapPlayBarVm.player = player
        }
        val host = Host()

        bar.attachHost(host, expand = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayBarState.EXPANDED, bar.playBarStateLiveData.value)

        bar.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayBarState.COLLAPSED, bar.playBarStateLiveData.value)

        bar.showQueue()
        assertEquals(1, host.queues)
        bar.onCleared()
        bar.showQueue()
        assertEquals(1, host.queues)
    }
}
