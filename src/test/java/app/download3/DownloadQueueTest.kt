/*
 * Exercises DownloadHelper in sequential mode with a RecordingProvider that fetches nothing and
 * only records which requests the helper hands on to start or cancel. setUp initialises
 * DownloadManager2, builds the helper on it, sets the config and then attaches a DownloadService
 * created by Robolectric, so the config is in place before any request arrives. The end of a
 * download is simulated by passing the helper a DownloadEvent for the running request.
 */
package app.download3

import android.net.Uri
import app.download2.MetadataHelper
import com.renvolia.framework.download.DownloadService
import download.ContentId
import download.DownloadCallbacks
import download.DownloadEvent
import download.DownloadEventListener
import download.DownloadOptions
import download.DownloadRequest
import download.UrlTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.Serializable

/** Job 11: episodes are downloaded through the provider, one after another in sequential mode. */
@RunWith(RobolectricTestRunner::class)
class DownloadQueueTest {

    private class Episode(private val title: String) : ContentId {
        private var fileUri: Uri? = null
        private var imageUri: Uri? = null
        override fun getDownloadTitle() = title
        override fun getDownloadDescription() = ""
        override fun getDownloadFileUrl() = "http://media.example/$title.mp3"
        override fun getDownloadFileUri() = fileUri
        override fun setDownloadFileUri(uri: Uri?) { fileUri = uri }
        override fun getDownloadImageUrl() = ""
        override fun getDownloadImageUri() = imageUri
        override fun setDownloadImageUri(uri: Uri?) { imageUri = uri }
        override fun getContentSpecificExtras() = HashMap<String, Serializable>()
    }

    /** Records what the download manager asks the provider to fetch or cancel. */
    private class RecordingProvider : DownloadCallbacks {
        /**
         * The requests passed to startDownload, in call order.
         */
        val started = mutableListOf<DownloadRequest>()
        val cancelled = mutableListOf<DownloadRequest>()
        /**
         * Listener registration is ignored, so events reach the helper only through the direct
         * onDownloadEvent calls in the tests.
         */
        override fun addListener(listener: DownloadEventListener) {}
        override fun startDownload(request: DownloadRequest, destination: Uri?, playerConfig: UrlTransformer?) { started += request }
        override fun cancelDownload(request: DownloadRequest) { cancelled += request }
        override fun release() {}
    }

    private val context = RuntimeEnvironment.getApplication()
    private val provider = RecordingProvider()
    private lateinit var helper: DownloadHelper

    @Before
    fun setUp() {
        DownloadManager2.init(context)
        helper = DownloadHelper(DownloadManager2, MetadataHelper())
        helper.setConfig(DownloadConfig(execution = DownloadOptions.DownloadMode.SEQUENTIAL, lifecycleManager = null,
            downloadProvider = provider, imageRequestFactory = null))
        helper.attachService(Robolectric.setupService(DownloadService::class.java), 0L)
    }

    @Test
    fun sequentialModeStartsTheNextRequestOnlyWhenTheFirstEnds() {
        val first = DownloadRequest("Downloading", null, Episode("one"))
        val second = DownloadRequest("Downloading", null, Episode("two"))
        helper.startDownload(context, first)
        helper.startDownload(context, second)
        // Sequential mode passes only the first request to the provider. The second waits in the
        // helper, and hasRequestFor still reports it.
        assertEquals(listOf(first), provider.started)
        assertTrue(helper.hasRequestFor(second.contentId))

        // A failed completion still ends the first download, so the second request goes to the
        // provider next.
        helper.onDownloadEvent(DownloadEvent(this, first, DownloadEvent.DownloadEventType.COMPLETE_FAILED))
        assertEquals(listOf(first, second), provider.started)
        // The ended request is dropped from the helper.
        assertFalse(helper.hasRequestFor(first.contentId))
    }

    @Test
    fun cancellingAQueuedRequestNeverReachesTheProvider() {
        val first = DownloadRequest("Downloading", null, Episode("one"))
        val queued = DownloadRequest("Downloading", null, Episode("two"))
        helper.startDownload(context, first)
        helper.startDownload(context, queued)

        // A request that is still queued is removed inside the helper, with no cancel call to the
        // provider.
        helper.cancelRequest(queued)
        assertTrue(provider.cancelled.isEmpty())
        assertFalse(helper.hasRequestFor(queued.contentId))

        // The running request, by contrast, is cancelled through the provider.
        helper.cancelRequest(first)
        assertEquals(listOf(first), provider.cancelled)
    }
}
