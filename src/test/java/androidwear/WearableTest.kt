package androidwear

import app.wearable.api.ExtraParams
import app.wearable.api.MessageInfo
import app.wearable.api.Provider
import app.wearable.api.ProviderCallbacks
import app.wearable.api.RequestEnvelope
import app.wearable.api.WearableProvider
import app.wearable2.WearableMessage
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.renvolia.templateapp.wearable.common.model.WearableRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        WearableRepo.removeEllaRexListener(listener)
    }
}
