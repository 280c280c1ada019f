/*
 * Links the app to companion watches over the Wear OS data layer. init stores the context, asks
 * once for the reachable nodes of the companion capability and registers a message listener. The
 * node list it keeps is what submit broadcasts to. Incoming messages on the companion path go to
 * the attached callbacks with an envelope naming the source node, and dispatch uses that envelope
 * to answer the same node. Callbacks are read on every event, so anything that arrives before
 * attach reaches no one.
 */
package androidwear

import android.content.Context
import android.util.Log
import app.wearable.api.ExtraParams
import app.wearable.api.MessageInfo
import app.wearable.api.ProviderCallbacks
import app.wearable.api.ProviderConfig
import app.wearable.api.RequestEnvelope
import app.wearable.api.WearableProvider
import app.wearable2.ProviderMessage
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable

/**
 * The Wear OS provider: tracks the reachable watches that run the companion (by capability),
 * sends the wearable messages to them over the Wearable MessageClient and hands theirs on.
 */
object WearableAndroidManager : WearableProvider<ProviderConfig>() {

    const val CAPABILITY = "radio_companion"
    const val MESSAGE_PATH = "/radio/message"

    private var context: Context? = null
    private var callbacks: ProviderCallbacks? = null
    private var nodeIds: List<String> = emptyList()

    fun init(context: Context) {
        this.context = context
        try {
            Wearable.getCapabilityClient(context)
                .getCapability(CAPABILITY, CapabilityClient.FILTER_REACHABLE)
                .addOnSuccessListener { onCapabilityChanged(it) }
            // The watch's requests (player commands, station changes, images) reach the manager.
            Wearable.getMessageClient(context).addListener { onMessageReceived(it) }
        } catch (e: Exception) {
            // When the Wearable API can't be reached, the error is only logged and no nodes or
            // messages come from this call.
            Log.w("WearableAndroidManager", "Wearable API unavailable: ${e.message}")
        }
    }

    /** Called by the listener service and at init with the reachable nodes of the capability. */
    fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        if (capabilityInfo.name != CAPABILITY) return
        val nodes = capabilityInfo.nodes.toList()
        // The list is replaced, not merged, so a node that stops being reachable is no longer sent
        // to.
        nodeIds = nodes.map { it.id }
        val extras = nodes.map { node ->
            ExtraParams(node.displayName).apply {
                putParam("id", node.id)
                // Nearby is stored as the text "true" or "false".
                putParam("nearby", node.isNearby.toString())
            }
        }
        callbacks?.onProviderData(this, extras)
    }

    /** A watch's message on the companion path: handed to the manager, which answers that node. */
    fun onMessageReceived(event: MessageEvent) {
        if (event.path != MESSAGE_PATH) return
        // The payload is decoded as UTF-8, the same encoding send uses.
        callbacks?.handleResponse(ProviderMessage(String(event.data, Charsets.UTF_8)),
            RequestEnvelope(event.sourceNodeId, this, null))
    }

    override fun attach(callbacks: ProviderCallbacks) {
        this.callbacks = callbacks
    }

    override fun submit(request: MessageInfo) {
        nodeIds.forEach { send(it, request) }
    }

    /** Answers the node that sent the request. */
    override fun dispatch(message: MessageInfo, from: RequestEnvelope) {
        send(from.id, message)
    }

    private fun send(nodeId: String, message: MessageInfo) {
        // Before init there is no context, so the message is not sent and is reported neither as
        // sent nor as failed.
        val ctx = context ?: return
        Wearable.getMessageClient(ctx)
            .sendMessage(nodeId, MESSAGE_PATH, message.text.toByteArray(Charsets.UTF_8))
            .addOnSuccessListener { callbacks?.onSent(message) }
            .addOnFailureListener { callbacks?.onSendFailed(message) }
    }
}
