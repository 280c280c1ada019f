/*
 * Exercises the watch link at three levels. These are WearableAndroidManager's capability reports,
 * WearableRepo's acceptance of station messages, and a playlist request answered through a
 * shadowed Wearable message client. Fake Node, CapabilityInfo and MessageEvent objects feed the
 * manager, and watch() encodes a message the way ProviderMessage wraps a WearableMessage. The
 * DataLayer shadow is enabled only for the last test. It records the listeners the app registers,
 * so the test can deliver a watch message to them and read back what the app sends.
 */
package androidwear

import android.content.Context
import android.net.Uri
import android.os.Looper
import app.core.internal.StationManager
import app.player2.PlayerManager
import app.wearable.api.ExtraParams
import app.wearable.api.MessageInfo
import app.wearable.api.Provider
import app.wearable.api.ProviderCallbacks
import app.wearable.api.RequestEnvelope
import app.wearable.api.WearableProvider
import app.generated.AppBootstrap
import app.wearable2.ProviderMessage
import app.wearable2.WearableManager
import app.wearable2.WearableMessage
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.renvolia.framework.gson.JsonUtils
import com.renvolia.framework.wearable.WearableInitializer
import com.renvolia.templateapp.wearable.common.model.WearableRepo
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import message.Message
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import remoteplayback.RemoteCommand

@RunWith(RobolectricTestRunner::class)
class WearableTest {

    /**
     * Every fake node is nearby and named after its id.
     */
    private fun node(id: String) = object : Node {
        override fun getId() = id
        override fun getDisplayName() = "Watch $id"
        override fun isNearby() = true
    }

    /**
     * The node set comes from the vararg, so repeated nodes collapse to one.
     */
    private fun capability(name: String, vararg nodes: Node) = object : CapabilityInfo {
        override fun getName() = name
        override fun getNodes() = nodes.toSet()
    }

    /** A message as the watch sends it (the companion's encoding, ProviderMessage's). */
    private fun watch(id: Int, data: String) = ProviderMessage.fromWearable(WearableMessage(id, data)).text

    /**
     * Every event comes from "node-a" with request id 1, and its data is the text's UTF-8 bytes.
     */
    private fun message(path: String, text: String) = object : MessageEvent {
        override fun getRequestId() = 1
        override fun getPath() = path
        override fun getData() = text.toByteArray()
        override fun getSourceNodeId() = "node-a"
    }

    @Test
    fun reachableWatchesAreReportedForTheCompanionCapabilityOnly() {
        val reported = mutableListOf<Int>()
        // Counts the extras in each provider report. The other callbacks do nothing, and
        // handleResponse declines every message.
        WearableAndroidManager.attach(object : ProviderCallbacks {
            override fun onProviderData(provider: WearableProvider<*>, extras: List<ExtraParams>) {
                reported += extras.size
            }
            override fun handleResponse(message: MessageInfo, from: RequestEnvelope) = false
            override fun onSendFailed(message: MessageInfo) {}
            override fun onSent(message: MessageInfo) {}
        })

        // A capability under another name must produce no report.
        WearableAndroidManager.onCapabilityChanged(capability("other_app", node("a")))
        WearableAndroidManager.onCapabilityChanged(capability(WearableAndroidManager.CAPABILITY, node("a"), node("b")))

        // Exactly one report arrives, and its extras match the companion capability's two nodes.
        assertEquals(listOf(2), reported)
    }

    @Test
    fun stationChangeMessagesFromTheWatchReachTheListeners() {
        val started = mutableListOf<String>()
        val completed = mutableListOf<Pair<String, Boolean>>()
        val listener = object : WearableRepo.EllaRexListener {
            override fun onStationStarted(stateId: String) { started += stateId }
            override fun onStationComplete(stationId: String, success: Boolean) { completed += stationId to success }
        }
        WearableRepo.addEllaRexListener(listener)
        // Messages are judged as coming from node-a, with the manager as provider and a null third
        // field.
        val from = RequestEnvelope("node-a", WearableAndroidManager as Provider, null)

        // Message 3 with a station id is accepted and starts that station.
        assertTrue(WearableRepo.shouldAccept(WearableMessage(3, "{\"stationId\":\"s1\"}"), from))
        // Message 4 also carries success and completes the station.
        assertTrue(WearableRepo.shouldAccept(WearableMessage(4, "{\"stationId\":\"s1\",\"success\":true}"), from))
        // Empty data under id 3 is rejected and reaches no listener, as is the unknown id 9 below.
        assertFalse(WearableRepo.shouldAccept(WearableMessage(3, ""), from))
        assertFalse(WearableRepo.shouldAccept(WearableMessage(9, "{\"stationId\":\"s2\"}"), from))

        // Only the two accepted messages reached the listener, in order.
        assertEquals(listOf("s1"), started)
        assertEquals(listOf("s1" to true), completed)

        // A watch's message on the companion path reaches the repo through the manager the start sets up.
        val app = RuntimeEnvironment.getApplication()
        WearableInitializer().create(app)
        WearableRepo.register(WearableManager)
        // The bootstrap state must exist here or the !! fails; it is marked initialised before any
        // message is delivered.
        AppBootstrap.state!!.initialised = true
        // The watch-encoded message on MESSAGE_PATH adds s3 to the started list.
        WearableAndroidManager.onMessageReceived(message(WearableAndroidManager.MESSAGE_PATH, watch(3, "{\"stationId\":\"s3\"}")))
        // The same kind of message on another path is ignored, so s4 never appears.
        WearableAndroidManager.onMessageReceived(message("/other", watch(3, "{\"stationId\":\"s4\"}")))
        assertEquals(listOf("s1", "s3"), started)
        // Removing the listener keeps later tests' messages off this test's lists.
        WearableRepo.removeEllaRexListener(listener)
    }

    /** The data layer's message client: keeps the app's listeners and what the app sends. */
    @Implements(Wearable::class)
    class DataLayer {
        companion object {
            /**
             * Kept in the companion object so the test can reach the listeners the app adds
             * through the shadowed client.
             */
            val listeners = mutableListOf<MessageClient.OnMessageReceivedListener>()
            /**
             * Each send is kept as the target node id and the data decoded as text; the path is
             * not recorded.
             */
            val sent = mutableListOf<Pair<String, String>>()

            /**
             * While the shadow is active, Robolectric calls this static in place of
             * Wearable.getMessageClient, so the app receives this client.
             */
            @JvmStatic @Implementation
            fun getMessageClient(context: Context): MessageClient = object : MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
                // A listener is stored and the task completes at once, so callers that await it
                // proceed without a data layer.
                override fun addListener(listener: OnMessageReceivedListener) = Tasks.forResult<Void>(null).also { listeners += listener }
                // The uri and filter are ignored, so every listener hears every path.
                override fun addListener(listener: OnMessageReceivedListener, uri: Uri, filter: Int) = addListener(listener)
                // The task's result is whether the listener was present.
                override fun removeListener(listener: OnMessageReceivedListener) = Tasks.forResult(listeners.remove(listener))
                // data must not be null; it is decoded as UTF-8.
                override fun sendMessage(nodeId: String, path: String, data: ByteArray?) = Tasks.forResult(0).also { sent += nodeId to String(data!!) }
                override fun sendRequest(nodeId: String, path: String, data: ByteArray?) = TODO()
                override fun addRpcService(service: RpcService, path: String) = TODO()
                override fun addRpcService(service: RpcService, path: String, node: String) = TODO()
                override fun removeRpcService(service: RpcService) = TODO()
            }
        }
    }

    /** Job 32: with the app started, the watch's playlist request gets the player's stations back. */
    @Test
    @Config(shadows = [DataLayer::class])
    fun thePlaylistRequestFromTheWatchIsAnsweredWithTheStations() {
        val server = FeedServer.start(0, File("stubs/feeds"))
        // The finally block stops playback and closes the server even when an assertion fails.
        try {
            startedApp(RuntimeEnvironment.getApplication(), server)
            // The player holds the stations, as Android Auto's station list leaves it.
            PlayerManager.setPlaylist(StationManager.getStations(), 0)
            // The request is a Message with the playlist-request id and empty data, turned into
            // JSON text.
            val request = JsonUtils.toJsonString(Message(RemoteCommand.PLAYLIST_REQ.getId(), ""))
            // Every listener the app registered gets the request, wrapped as watch message id 2 on
            // the companion path.
            DataLayer.listeners.forEach { it.onMessageReceived(message(WearableAndroidManager.MESSAGE_PATH, watch(2, request))) }
            // Runs queued main-looper work so the reply is sent before it is read.
            shadowOf(Looper.getMainLooper()).idle()

            // single() requires exactly one sent message, addressed to the node the request came
            // from.
            val (node, text) = DataLayer.sent.single()
            assertEquals("node-a", node)
            // The sent text is unwrapped as a ProviderMessage and parsed to a WearableMessage,
            // where the !! fails on null. Its payload is then read as a Message.
            val reply = JsonUtils.fromJsonString<Message>(WearableMessage.parse(ProviderMessage(text))!!.message)
            assertEquals(RemoteCommand.PLAYLIST.getId(), reply.messageId)
            // Each station as the watch reads a service back: its id and title in the service's own fields.
            val playlist = JSONObject(reply.data).getJSONArray("playlist")
            // Order matters: the watch's list must follow the station list, with ids under theId
            // and titles under theTitle.
            assertEquals(StationManager.getStations().map { it.getId() to it.getTitle() },
                (0 until playlist.length()).map { playlist.getJSONObject(it).run { getString("theId") to getString("theTitle") } })
        } finally {
            PlayerManager.stopAll()
            server.close()
        }
    }
}
