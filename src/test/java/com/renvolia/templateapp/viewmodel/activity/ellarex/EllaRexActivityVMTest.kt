package com.renvolia.templateapp.viewmodel.activity.ellarex

import android.os.Looper
import app.core.internal.StationManager
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The station-switch screen's job: the picked station becomes the app's current one, and home is
 * opened once, however often the screen's transition asks for the switch.
 */
@RunWith(RobolectricTestRunner::class)
class EllaRexActivityVMTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun start() = startedApp(RuntimeEnvironment.getApplication(), server)

    @Test
    fun switchedStationBecomesCurrentAndHomeOpensOnce() {
        val homeOpened = mutableListOf<Boolean>()
        val vm = EllaRexActivityVM().apply {
            host = object : EllaRexActivityVM.EllaRexView {
                override fun onPlayStateChanged(playIsPlaying: Boolean) { homeOpened += playIsPlaying }
            }
        }

        vm.startStation("u105classic", true)
        assertEquals("u105classic", vm.station?.stationId)
        vm.loadStation("u105classic")
        vm.loadStation("u105classic")

        val end = System.currentTimeMillis() + 15_000
        while (homeOpened.isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the switch" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), homeOpened)
        assertEquals("u105classic", StationManager.currentStation?.stationId)
    }
}
