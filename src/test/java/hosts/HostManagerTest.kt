/*
 * Checks how HostManager picks a host for a feed name. initHosts loads the bundled host list, and
 * hostSet hands a parsed <hosts> element to updateHosts so a test can add its own set.
 * findBestHost then chooses a host from what setResponseTime and setError have recorded. Both
 * tests call initHosts first, because the second test writes to HostManager.prefs directly, and
 * that must not be null.
 */
package hosts

import app.core2.GpEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/** Host selection: feeds with a host type get the best host of the host list. */
@RunWith(RobolectricTestRunner::class)
class HostManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a one-set document and gives its root element to updateHosts. For example,
     * hostSet("news", "a.test", "b.test") gives <hosts><hostSet name="news" defaultTimeout="5"
     * exclusionTimeAfterFailure="60000"><host name="a.test"/><host
     * name="b.test"/></hostSet></hosts>. The 60000 exclusion is the window that the later
     * backdated error time of 120_000 ms falls outside.
     */
    private fun hostSet(name: String, vararg hosts: String) {
        val xml = "<hosts><hostSet name=\"$name\" defaultTimeout=\"5\" exclusionTimeAfterFailure=\"60000\">" +
            hosts.joinToString("") { "<host name=\"$it\"/>" } + "</hostSet></hosts>"
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml)))
        HostManager.updateHosts(doc.documentElement)
    }

    @Test
    fun theHostListResourceGivesTheConfigFeedItsHost() {
        HostManager.initHosts(context, GpEnv.HOSTS)

        val settings = HostManager.findBestHost("api")!!
        assertEquals("127.0.0.1", settings.host)
        // The timeout of 10 comes from the bundled list's entry for "api", not from the 5 that
        // hostSet writes.
        assertEquals(10, settings.timeout)
        // A feed name with no host set gives null rather than throwing.
        assertNull(HostManager.findBestHost("unknown"))
    }

    @Test
    fun fastestHostWinsAndAFailedHostIsLeftOutUntilItsExclusionEnds() {
        HostManager.initHosts(context, GpEnv.HOSTS)
        hostSet("news", "a.test", "b.test", "c.test")
        // each look-up first tries a host not tried yet, in list order
        assertEquals(listOf("a.test", "b.test", "c.test"), List(3) { HostManager.findBestHost("news")!!.host })
        // Response times are reported against a full URL, and the test expects them to be credited
        // to that URL's host, so a.test gets 300 ms, b.test 100 ms and c.test 200 ms.
        HostManager.setResponseTime("news", "http://a.test/feed", 300)
        HostManager.setResponseTime("news", "http://b.test/feed", 100)
        HostManager.setResponseTime("news", "http://c.test/feed", 200)
        assertEquals("b.test", HostManager.findBestHost("news")!!.host)

        // After b.test fails, the fastest host left is c.test, because 200 ms beats a.test's 300
        // ms.
        HostManager.setError("news", "http://b.test/feed")
        assertEquals("c.test", HostManager.findBestHost("news")!!.host)

        // a failure older than the exclusion time no longer counts
        HostManager.prefs!!.edit().putLong("news_b.test_errortime", System.currentTimeMillis() - 120_000).commit()
        // The key follows the pattern feed_host_errortime. Backdating it by 120 s, twice the 60000
        // ms exclusion, makes b.test eligible again, and its 100 ms is once more the best.
        assertEquals("b.test", HostManager.findBestHost("news")!!.host)
    }
}
