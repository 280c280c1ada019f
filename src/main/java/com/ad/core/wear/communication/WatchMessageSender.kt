package com.ad.core.wear.communication

import android.content.Context
import com.ad.core.utils.common.ParcelableUtils
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the logic to send a message through the Wearable Message API
 *
 * @property appContext Context
 */
class WatchMessageSender(private val appContext: Context) {

    /**
     * Retrieves a list of connected wear devices from the [com.google.android.gms.wearable.NodeClient]
     * and null if it failed
     *
     * @return List<[Node]>?
     */
    suspend fun getConnectedWearables(): List<Node>? {
        // Tasks.await blocks its thread, so the node lookup runs on the IO dispatcher rather than
        // the caller's.
        return withContext(Dispatchers.IO) {
            try {
                val nodeClient = Wearable.getNodeClient(appContext)
                val getConnectedNodesTask = nodeClient.connectedNodes
                Tasks.await(getConnectedNodesTask)
            } catch (exception: Exception) {
                // Any failure, including an interrupted or failed await, is reported as null
                // rather than an empty list.
                null
            }
        }
    }

    /**
     * Tries to send a message to a wear watch
     *
     * If a null nodeId is passed as argument, then the message is sent to all connected watches
     * If a message is passed as argument, it will be serialized using [ParcelableUtils] and converted to a [ByteArray]
     *
     * @param path String
     * @param nodeId Node ID of the wear watch to send the message to
     * @param message a [WearableMessage] message
     */
    @JvmOverloads
    suspend fun sendMessage(path: String, nodeId: String? = null, message: WearableMessage? = null) =
        withContext(Dispatchers.IO) {
            val nodeIds = mutableSetOf<String>()
            val nodeClient = Wearable.getNodeClient(appContext)
            val task = nodeClient.connectedNodes.apply {
                // With no message the payload is an empty byte array, so a bare path can still be
                // sent.
                val payload = message?.let { parcelable ->
                    ParcelableUtils.marshall(parcelable)
                } ?: ByteArray(0)
                try {
                    // Awaiting the node task inside apply still returns the task itself as the
                    // result, not the node list.
                    for (node in Tasks.await(this)) {
                        nodeIds.add(node.id)
                    }
                    if (nodeIds.isNotEmpty()) {
                        // A given nodeId that is not currently connected falls through to the
                        // broadcast branch, so every connected node gets the message.
                        if (nodeId != null && nodeIds.contains(nodeId)) {
                            Tasks.await(Wearable.getMessageClient(appContext)
                                .sendMessage(nodeId, path, payload))
                        } else {
                            for (id in nodeIds) {
                                // Sends run one after another; an exception from one node aborts
                                // the rest and is swallowed below.
                                Tasks.await(Wearable.getMessageClient(appContext)
                                    .sendMessage(id, path, payload))
                            }
                        }
                    }
                } catch (exception: Exception) {
                }
            }
        }
}
