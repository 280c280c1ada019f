/*
 * Serves playlist bodies from a local com.sun.net.httpserver.HttpServer and runs PlsParser and
 * M3uParser against them. Each test stores a body in files under a path, resolves that path's URL
 * inside runBlocking, and passes the blocking scope as the last argument. It then reads the media
 * URLs out of the result. Any path not in files gets a 404, which is how the missing-playlist test
 * gets its null.
 */
package playlist

import app.m3u.M3uParser
import app.playlist2.PlsParser
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** Station playlists (.pls, .m3u) are fetched and turned into the stream URLs the player plays. */
@RunWith(RobolectricTestRunner::class)
class PlaylistParsersTest {

    private lateinit var server: HttpServer
    /**
     * Maps a request path to a body. Each test fills it before resolving.
     */
    private val files = HashMap<String, String>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // URI.getPath returns the decoded path, so a request for /my%20station.pls looks up "/my
        // station.pls".
        server.createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]
            if (body == null) {
                // A length of -1 tells HttpServer the response has no body.
                exchange.sendResponseHeaders(404, -1)
            } else {
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            // Closes every exchange, including the 404s, so the client sees the response end.
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun plsEntriesFollowTheirIndexAndAGapIsDropped() = runBlocking {
        // Entries 1 and 2 are kept in index order. File4 follows a missing index 3 and is expected
        // to be dropped. Title1 and Length1 describe entry 1 and do not add entries.
        files["/station.pls"] = """
            [playlist]
            NumberOfEntries=2
            File1=http://stream.example/hq.mp3
            Title1=High
            Length1=-1
            File2=http://stream.example/lq.mp3
            File4=http://stream.example/gap.mp3
        """.trimIndent()
        // resolve returns a nullable result, so !! fails fast if it is null. The "audio/mpeg"
        // passed in is expected to become each item's mime type.
        val playlist = PlsParser().resolve(true, url("/station.pls"), "audio/mpeg", false, hashMapOf(), this)!!
        val urls = playlist.getPlaylist().map { it.getMediaUrl() }
        assertEquals(listOf("http://stream.example/hq.mp3", "http://stream.example/lq.mp3"), urls)
        assertEquals("audio/mpeg", playlist.getPlaylist()[0].getMimeType())
    }

    @Test
    fun plsWithEmptyLengthAndCountStillResolves() = runBlocking {
        // Both NumberOfEntries and Length1 are empty after '=', and the single File1 entry must
        // still come through.
        files["/station.pls"] = "[playlist]\nNumberOfEntries=\nFile1=http://stream.example/hq.mp3\nLength1=\n"
        val playlist = PlsParser().resolve(true, url("/station.pls"), "audio/mpeg", false, hashMapOf(), this)!!
        assertEquals(listOf("http://stream.example/hq.mp3"), playlist.getPlaylist().map { it.getMediaUrl() })
    }

    @Test
    fun aRedirectToAnEncodedLocationIsFollowedAsGiven() = runBlocking {
        // HttpServer sends a request to the longest matching context path, so /moved.pls reaches
        // this handler rather than the "/" one.
        server.createContext("/moved.pls") { exchange ->
            exchange.responseHeaders.add("Location", "/my%20station.pls")
            // A 302 with no body, pointing to a relative, percent-encoded path.
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        // The key holds a real space because the "/" handler looks up the decoded path.
        files["/my station.pls"] = "[playlist]\nFile1=http://stream.example/hq.mp3\n"
        val playlist = PlsParser().resolve(true, url("/moved.pls"), "audio/mpeg", false, hashMapOf(), this)!!
        assertEquals(listOf("http://stream.example/hq.mp3"), playlist.getPlaylist().map { it.getMediaUrl() })
    }

    @Test
    fun m3uSkipsCommentsAndKeepsEveryUrl() = runBlocking {
        // Lines starting with #, including "#EXTM3U", "#EXTINF" and "# backup", are skipped, as is
        // the blank line. Both URLs are kept in order.
        files["/station.m3u"] = "#EXTM3U\n#EXTINF:-1,Live\nhttp://stream.example/live.aac\n\n# backup\nhttp://backup.example/live.aac\n"
        // Unlike PlsParser, this resolve is used without !!, and its fourth argument is true here.
        val playlist = M3uParser().resolve(false, url("/station.m3u"), "audio/aac", true, hashMapOf(), this)
        val items = playlist.getPlaylist()
        assertEquals(listOf("http://stream.example/live.aac", "http://backup.example/live.aac"), items.map { it.getMediaUrl() })
        assertEquals(true, items[1].shouldPersistPlaybackPosition())
    }

    @Test
    fun unreachablePlaylistGivesNoPlsPlaylist() = runBlocking {
        // A 404 is expected to give null rather than throw.
        assertEquals(null, PlsParser().resolve(true, url("/missing.pls"), "audio/mpeg", false, hashMapOf(), this))
    }
}
