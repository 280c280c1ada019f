/*
 * Starts the core through GpCleaner against a FeedServer serving the stub feeds, recording each
 * InitStatus that the listener passed to initialise reports. Before every test, setUp runs the
 * feed and HTTP initializers and GpCleaner.init, which have to be in place before initialise is
 * called. tearDown resets GpCleaner and closes that test's server, so the next test starts with
 * the core uninitialised. Statuses arrive asynchronously, so each test idles the main looper
 * through runUntil until one has come in.
 */
package app.core2

import android.os.Looper
import app.cast2.InitStatusListener
import app.cast2.InitStatusListener.InitStatus
import app.feed.NetworkFeed
import app.feed2.FeedConfig
import com.renvolia.framework.feed.FeedInitializer
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import feedserver.FeedServer
import java.io.File
import java.time.Duration
import logging.AppLogger
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The core's start on a config feed that the local feed server cannot serve: GpCleaner reports
 * STATUS_UNEXPECTED_ERROR (the launch then stops: LaunchTest); on the served config, later starts are told
 * the core is already initialised.
 */
@RunWith(RobolectricTestRunner::class)
class GpCleanerStartTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by start and closed in tearDown; it stays null if a test never calls start.
     */
    private var server: FeedServer? = null

    @Before
    fun setUp() {
        // the feed initializers of the manifest's InitializationProvider (Robolectric runs no provider by itself)
        FeedInitializer().create(context)
        OkHttpInitializer().create(context)
        GpCleaner.init(context)
    }

    @After
    fun tearDown() {
        // The reset keeps a later test from finding this test's core already initialised.
        GpCleaner.reset()
        server?.close()
    }

    /** Starts the core as AppBootstrap does, with the config feed at [path] of a server on [feeds]. */
    private fun start(feeds: File, path: String): List<InitStatus> {
        // Each start gets its own server on a free port, kept in the field so tearDown and the
        // test can reach it.
        val server = FeedServer.start(0, feeds).also { server = it }
        // The config feed is named and given the api host type, with the full URL of path on this
        // server.
        val configFeed = app.feed.FeedConfig("ConfigFeed", server.baseUrl() + path, hostType = "api")
        val statuses = mutableListOf<InitStatus>()
        GpCleaner.initialise(CoreConfig(AppLogger, FeedConfig(provider = NetworkFeed(configFeed))),
            object : InitStatusListener {
                override fun onStatusChanged(status: InitStatus) {
                    statuses += status
                }
            })
        // The list is returned at once and the listener keeps adding to it, so callers poll it
        // with runUntil.
        return statuses
    }

    private fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // Unlike awaitMain, a timeout does not throw: the loop just stops after timeoutMs and the
        // caller's assertion reports the failure.
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the main looper's clock forward 100 ms, so delayed tasks run as well
            // as queued ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun aConfigFeedThatCannotBeLoadedReportsAnUnexpectedError() {
        val statuses = start(File("stubs/feeds"), "/no-such-config.xml")
        runUntil { statuses.isNotEmpty() }
        // Exactly one status is expected, the unexpected error, with no initialised status before
        // it.
        assertEquals(listOf(InitStatus.STATUS_UNEXPECTED_ERROR), statuses)
    }

    /** After a start on the served config, each later start (one after every log out) hears ALREADY_INITIALISED. */
    @Test
    fun eachLaterStartHearsTheCoreIsAlreadyInitialised() {
        val statuses = start(File("stubs/feeds"), "/config.xml")
        runUntil { statuses.isNotEmpty() }
        val configFeed = app.feed.FeedConfig("ConfigFeed", server!!.baseUrl() + "/config.xml", hostType = "api")
        val later = mutableListOf<InitStatus>()
        // Two more initialise calls on the started core, each with its own listener writing into
        // later.
        repeat(2) {
            GpCleaner.initialise(CoreConfig(AppLogger, FeedConfig(provider = NetworkFeed(configFeed))),
                object : InitStatusListener {
                    override fun onStatusChanged(status: InitStatus) {
                        later += status
                    }
                })
        }
        // The first start heard only STATUS_INITIALISED; the later calls add nothing to its list.
        assertEquals(listOf(InitStatus.STATUS_INITIALISED), statuses)
        assertEquals(listOf(InitStatus.ALREADY_INITIALISED, InitStatus.ALREADY_INITIALISED), later)
    }
}
