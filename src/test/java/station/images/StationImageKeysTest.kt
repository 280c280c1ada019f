/*
 * Checks how station image resource names are built and resolved. FeedItemIdBuilder joins the
 * station, feature and feed ids into a raw resource name. build() then looks a name up among the
 * app's raw resources through the context held in ResourceManager.contextRef.
 */
package station.images

import app.resource.RawResource
import com.renvolia.framework.resource.ResourceManager
import com.renvolia.u105.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** Station images are bundled raw resources found by a name built from the station's ids. */
@RunWith(RobolectricTestRunner::class)
class StationImageKeysTest {

    @Test
    fun feedImageNameSanitizesOnlyTheFeedId() {
        // Only the feed id is changed: "top stories" becomes "top_stories", while the feature id
        // "news-1" keeps its hyphen.
        assertEquals(
            "station_105_feature_news-1_feed_top_stories_default_image",
            FeedItemIdBuilder("105", "news-1", "top stories").name
        )
    }

    @Test
    fun nameResolvesToItsRawResourceOrNull() {
        // build() needs this context to look names up. It is held weakly, so the application
        // object keeps it alive here.
        ResourceManager.contextRef = WeakReference(RuntimeEnvironment.getApplication())
        // No bundled image for this station: null rather than the 0 that getIdentifier returns.
        assertNull(StationDefaultImageKey("105", "news").build())
        // Any RawResource subclass resolves by its name. "hosts" is a raw resource the app
        // bundles, so it must resolve to R.raw.hosts.
        val hosts = object : RawResource() {
            override val name = "hosts"
        }
        assertEquals(R.raw.hosts, hosts.build())
    }
}
