package androidwear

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
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.renvolia.framework.wearable.WearableInitializer
import com.renvolia.templateapp.wearable.common.model.WearableRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WearableTest {

    private fun node(id: String) = object : Node {
        override fun getId() = id
        override fun getDisplayName() = "Watch $id"
        override fun isNearby() = true
    }

    private fun capability(name: String, vararg nodes: Node) = object : CapabilityInfo {
        override fun getName() = name
        override fun getNodes() = nodes.toSet()
    }

    /** A message as the watch sends it (the companion's encoding, ProviderMessage's). */
    private fun watch(id: Int, data: String) = ProviderMessage.fromWearable(WearableMessage(id, data)).text

    private fun message(path: String, text: String) = object : MessageEvent {
        override fun getRequestId() = 1
        override fun getPath() = path
        override fun getData() = text.toByteArray()
        override fun getSourceNodeId() = "node-a"
    }

    @Test
    fun reachableWatchesAreReportedForTheCompanionCapabilityOnly() {
        val reported = mutableListOf<Int>()
        WearableAndroidManager.attach(object : ProviderCallbacks {
            override fun onProviderData(provider: WearableProvider<*>, extras: List<ExtraParams>) {
                reported += extras.size
            }
            override fun handleResponse(message: MessageInfo, from: RequestEnvelope) = false
            override fun onResponse(message: MessageInfo) {}
            override fun onComplete(who: MessageInfo) {}
        })

        WearableAndroidManager.onCapabilityChanged(capability("other_app", node("a")))
        WearableAndroidManager.onCapabilityChanged(capability(WearableAndroidManager.CAPABILITY, node("a"), node("b")))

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
        val from = RequestEnvelope("node-a", WearableAndroidManager as Provider, null)

        assertTrue(WearableRepo.shouldAccept(WearableMessage(3, "{\"stationId\":\"s1\"}"), from))
        assertTrue(WearableRepo.shouldAccept(WearableMessage(4, "{\"stationId\":\"s1\",\"success\":true}"), from))
        assertFalse(WearableRepo.shouldAccept(WearableMessage(3, ""), from))
        assertFalse(WearableRepo.shouldAccept(WearableMessage(9, "{\"stationId\":\"s2\"}"), from))

        assertEquals(listOf("s1"), started)
        assertEquals(listOf("s1" to true), completed)

        // A watch's message on the companion path reaches the repo through the manager the start sets up.
        val app = RuntimeEnvironment.getApplication()
        WearableInitializer().create(app)
        WearableRepo.register(WearableManager)
        AppBootstrap.state!!.initialised = true
        WearableAndroidManager.onMessageReceived(message(WearableAndroidManager.MESSAGE_PATH, watch(3, "{\"stationId\":\"s3\"}")))
        WearableAndroidManager.onMessageReceived(message("/other", watch(3, "{\"stationId\":\"s4\"}")))
        assertEquals(listOf("s1", "s3"), started)
        WearableRepo.removeEllaRexListener(listener)
    }
}
