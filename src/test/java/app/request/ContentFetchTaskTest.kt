package app.request

import android.os.Looper
import app.listeners.ListenerAdapter
import app.listeners.ListenerRegistry
import listeners.ContentListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Queued content fetches tell the listeners of their tags, and only when the payload differs from
 * what the source holds (the same names and values in another order are no change).
 */
@RunWith(RobolectricTestRunner::class)
class ContentFetchTaskTest {

    @Test
    fun aFetchTellsItsTagsListenersOnlyOfADifferentPayload() {
        var stored: JSONObject? = JSONObject("""{"title":"News","items":[1,2]}""")
        val source = object : CallbackRequestTask.JsonSource {
            override fun consume(payload: JSONObject?) { stored = payload }
            override fun produce() = stored
        }
        val heard = mutableListOf<String>()
        val listeners = listOf("news", "weather").map { tag ->
            object : ListenerAdapter(), ContentListener {
                override fun getTag() = tag
                override fun getReceiver() = object : ContentListener.Receiver {
                    override fun onContentChanged(content: String, timestamp: Long) { heard += "$tag@$timestamp" }
                    override fun onContentUpdated(content: String, timestamp: Long) {}
                }
            }
        }
        listeners.forEach { ListenerRegistry.addListener(it) }
        val queue = RequestQueue()
        queue.enqueue(ContentFetchTask(source, hashSetOf("news"), JSONObject("""{"items":[1,2],"title":"News"}"""), 1L))
        queue.enqueue(ContentFetchTask(source, hashSetOf("news"), JSONObject("""{"title":"News","items":[1,2,3]}"""), 2L))
        val end = System.currentTimeMillis() + 5000
        while (queue.current != null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        listeners.forEach { ListenerRegistry.removeListener(it) }
        assertEquals(listOf("news@2"), heard)
        assertEquals(3, stored!!.getJSONArray("items").length())
    }
}
