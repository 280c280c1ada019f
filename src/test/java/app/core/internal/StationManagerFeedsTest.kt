/*
 * Drives StationManager's feed loading against a FeedServer that takes a free port and serves the
 * stub feeds directory, with Robolectric supplying the application and the main looper. Before
 * each test, startedApp loads the startup feed from that server, so the station list, the current
 * station and the feature ids that every test reads all come from it. The feed fetches report
 * through callbacks run on the main looper, so each test polls awaitMain until its callback has
 * set a result before asserting. One server is shared by the whole class and is closed after the
 * last test.
 */
package app.core.internal

import android.os.Looper
import app.player2.Service2
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeItem
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The station jobs through StationManager against the local feed server: the startup feed gives
 * the stations (each a playable service), and a station's news and on-demand feeds load into items.
 */
@RunWith(RobolectricTestRunner::class)
class StationManagerFeedsTest {

    companion object {
        /**
         * Port 0 lets the server take any free port, so expected URLs are built from baseUrl()
         * rather than written out; lazy defers the start until the first test touches the server,
         * and that one instance serves every test.
         */
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        /**
         * Runs once after all tests of the class.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()

        /** Runs the main looper until the condition holds (the feeds load on IO, report on main). */
        fun awaitMain(what: String, condition: () -> Boolean) {
            // The deadline is 15 seconds from the first check. Once the clock passes it, check
            // throws IllegalStateException naming what was awaited, so a feed that never reports
            // fails the test instead of hanging it.
            val end = System.currentTimeMillis() + 15_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                // Idling runs every task queued on the main looper so that a callback posted there
                // can set the awaited value; the short sleep gives the background load time to
                // post.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }

    /**
     * Runs before every test, so each one starts from the stations of the served startup feed.
     */
    @Before
    fun loadStartupFeed() = startedApp(RuntimeEnvironment.getApplication(), server)

    @Test
    fun startupFeedGivesStationsThatPlayTheirStreams() {
        // Stations keep the startup feed's order, and the first of them is the current station.
        assertEquals(listOf("u105", "u105classic"), StationManager.getStations().map { it.stationId })
        val station = StationManager.currentStation!!
        assertEquals("u105", station.getId())
        assertEquals("U105", station.getTitle())
        // A station is a media service: its live source carries its HQ stream.
        val source = station.getSourceForService() as Service2.Source
        // The stream URL points back at this server, so it is compared against baseUrl() plus the
        // path.
        assertEquals("${server.baseUrl()}/streams/tone.wav", source.hqStream?.getMediaUrl())
        assertEquals("audio/wav", source.hqStream?.getMimeType())
        // The other stations are all the stations except the current one.
        assertEquals(listOf("u105classic"), StationManager.getOtherStations().map { it.stationId })
    }

    @Test
    fun newsFeedLoadsIntoArticles() {
        var news: List<NewsItem>? = null
        // The arguments are the station id, the feature id and the feed name; the callback
        // receives the parsed list.
        StationManager.fetchNewsFeed("u105", "u105-news", "latest") { news = it }
        awaitMain("the news feed") { news != null }
        // The handler puts each article first, so the list runs against document order.
        assertEquals(listOf("news-3", "news-2", "news-1"), news!!.map { it.guid })
        val audio = news!!.first()
        assertEquals(NewsItem.NewsType.AUDIO, audio.getNewsType())
        assertEquals(NewsItem.NewsType.TEXT, news!![1].getNewsType())
        assertEquals("Listen: the mayor on the new bus routes", audio.getTitle())
        // Publish dates are parsed into milliseconds, so the first, latest article has the larger
        // value.
        assertTrue(audio.publishDateMs > news!![1].publishDateMs)
        assertEquals("${server.baseUrl()}/images/news.png", audio.getImageUrl())
    }

    @Test
    fun onDemandFeedLoadsIntoPlayableEpisodes() {
        var items: List<ODItem>? = null
        StationManager.fetchOdFeed("u105", "u105-ondemand", "breakfast") { items = it }
        awaitMain("the on-demand feed") { items != null }
        // The two episodes also come back in reverse document order.
        assertEquals(listOf("od-2", "od-1"), items!!.map { it.guid })
        val episode = items!!.last()
        assertEquals(1000L, episode.getDuration())
        assertNotNull(episode.getSourceForService())
        assertEquals("${server.baseUrl()}/streams/tone.wav", episode.getDownloadFileUrl())
        // The episode plays its enclosure with the enclosure's type; its link is the episode page.
        assertEquals("audio/wav", (episode.getSourceForService() as Service2.Source).hqStream?.getMimeType())
    }

    @Test
    fun youTubeFeedLoadsIntoVideos() {
        var videos: List<YouTubeItem>? = null
        StationManager.fetchYouTubeFeed("u105", "u105-youtube", "u105-channel") { videos = it }
        awaitMain("the YouTube feed") { videos != null }
        // Each entry goes first, as with the RSS feeds.
        assertEquals(listOf("u105vid0002", "u105vid0001"), videos!!.map { it.item.videoId })
        assertEquals("Live from the studio", videos!!.last().item.title)
    }

    @Test
    fun stationSearchRanksByMatchesAndIgnoresABlankQuery() {
        // "u105" is in both names; "classic" only in one.
        assertEquals(listOf("u105classic"), StationManager.searchStations("Classic").map { it.second.stationId })
        // A query that matches both station names returns both of them.
        assertEquals(2, StationManager.searchStations("u105").size)
        // A whitespace-only query returns nothing rather than matching every station.
        assertTrue(StationManager.searchStations("  ").isEmpty())
        // An unknown feed gives the callback nothing rather than failing.
        var called = false
        // There is no await here: the assertion straight after shows the callback has already run
        // with an empty list by the time fetchNewsFeed returns for an unknown feed name.
        StationManager.fetchNewsFeed("u105", "u105-news", "no-such-feed") { called = it.isEmpty() }
        assertTrue(called)
    }

    @Test
    fun scheduleFeedGivesCatchupEpisodesThatPlay() {
        // The repo is built from the schedule feature of the startup feed, so getFeatureById must
        // find it; idling then runs whatever init posted to the main looper before the sync
        // starts.
        ScheduleFeedRepo.init(StationManager.getFeatureById("u105-schedule")!!)
        shadowOf(Looper.getMainLooper()).idle()
        // runBlocking hands its own scope to startFeedSync and waits for it to return.
        runBlocking { ScheduleFeedRepo.feed!!.startFeedSync(this) }
        // An earlier test's schedule (another server's port) may still stand, or come first from the disk copy.
        awaitMain("the schedule feed") { ScheduleFeedRepo.getRecentCatchupEpisodes().any { (it.getSourceForService() as? Service2.Source)?.hqStream?.getMediaUrl()?.startsWith(server.baseUrl()) == true } }
        // Yesterday's shows are over (their dates parse), so they are catch-up; each plays its audio.
        val episode = ScheduleFeedRepo.getRecentCatchupEpisodes().first { it.episodeId == "ep-1" }
        assertTrue(episode.isInPast())
        assertEquals("The Breakfast Show", episode.getTitle())
        val source = episode.getSourceForService() as Service2.Source
        assertEquals("${server.baseUrl()}/streams/tone.wav", source.hqStream?.getMediaUrl())
        // The repo is cleaned up only when every assertion above has passed.
        ScheduleFeedRepo.cleanUp()
    }
}
