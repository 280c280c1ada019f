/*
 * Relays station change events between a wearable ServiceApi and in-app listeners. register stores
 * the manager and subscribes this object to every MessageType, so responses arrive in
 * shouldAccept, which matches the status to a type id, decodes the JSON message with Gson and
 * hands it to each EllaRexListener. sendStationStarted and sendStationComplete go the other way,
 * encoding a message and passing it to updateData. release cancels both message types and drops
 * all listeners.
 */
package com.renvolia.templateapp.wearable.common.model

import app.log.LogUtils
import app.wearable.api.AdResponse
import app.wearable.api.Identifiable
import app.wearable.api.RequestEnvelope
import app.wearable.api.ResponseListener
import app.wearable.api.ServiceApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.renvolia.framework.gson.InterfaceAdapter
import messages.ChangeStationComplete
import messages.ChangeStationStarted
import java.util.concurrent.CopyOnWriteArrayList

object WearableRepo : ResponseListener {
    /**
     * Null until register; sends before then are skipped by the safe call.
     */
    private var wearableManager: ServiceApi? = null
    /**
     * Copy-on-write, so the dispatch loops iterate over a snapshot: listeners added or removed
     * during a callback do not change the current loop and cause no
     * ConcurrentModificationException.
     */
    private val ellaRexListeners = CopyOnWriteArrayList<EllaRexListener>()

    fun register(wearableManager: ServiceApi) {
        this.wearableManager = wearableManager
        wearableManager.subscribe(
            this,
            *MessageType.values()
        )
    }

    fun release() {
        // The manager reference is kept, so sends after release still reach updateData.
        this.wearableManager?.cancel(MessageType.CHANGE_STATION_STARTED, MessageType.CHANGE_STATION_COMPLETE)
        this.ellaRexListeners.clear()
    }

    interface EllaRexListener {
        fun onStationStarted(stateId: String)
        fun onStationComplete(stationId: String, success: Boolean)
    }

    /**
     * Each id is compared with response.status, e.g. status 4 selects the complete handler.
     */
    enum class MessageType(override val id: Int) : Identifiable {
        CHANGE_STATION_STARTED(3),
        CHANGE_STATION_COMPLETE(4)
    }

    override fun onSent(message: AdResponse) {

    }

    override fun onSendFailed(message: AdResponse) {
        LogUtils.logDebug(this, "Message could not be sent : $message")
    }

    /**
     * True only when the status matches a type, the message is non-empty and decoding plus
     * dispatch succeed; any other status gives false.
     */
    override fun shouldAccept(response: AdResponse, from: RequestEnvelope): Boolean {
        return when {
            response.status == MessageType.CHANGE_STATION_STARTED.id -> return handleChangeStationStarted(
                response.message
            )
            response.status == MessageType.CHANGE_STATION_COMPLETE.id -> return handleChangeStationComplete(
                response.message
            )
            else -> false
        }
    }

    private fun handleChangeStationStarted(data: String): Boolean {
        var error = false
        LogUtils.logVerbose(this, "handleChangeStationStarted $data")
        if (data.isNotEmpty()) {
            var creator: ChangeStationStarted? = null
            try {
                // When the type is an interface, a Gson with InterfaceAdapter registered for it
                // decodes the message; otherwise plain Gson is used.
                if (ChangeStationStarted::class.java.isInterface) {
                    creator = GsonBuilder()
                        .registerTypeAdapter(
                            ChangeStationStarted::class.java,
                            InterfaceAdapter()
                        )
                        .create()
                        .fromJson(
                            data,
                            object : TypeToken<ChangeStationStarted>() {

                            }.type
                        ) as ChangeStationStarted
                } else {
                    creator = Gson().fromJson(
                        data,
                        object : TypeToken<ChangeStationStarted>() {

                        }.type
                    ) as ChangeStationStarted
                }
                // Listener exceptions thrown here are caught below too, so the message then counts
                // as not accepted.
                processChangeStationStarted(creator)
            } catch (ex: Exception) {
                LogUtils.logException(this, ex)
                error = true
            }
        }
        // Empty data is not handled
        return data.isNotEmpty() && !error
    }

    private fun handleChangeStationComplete(data: String): Boolean {
        var error = false
        LogUtils.logVerbose(this, "handleChangeStationComplete $data")
        if (data.isNotEmpty()) {
            var creator: ChangeStationComplete? = null
            try {
                if (ChangeStationComplete::class.java.isInterface) {
                    creator = GsonBuilder()
                        .registerTypeAdapter(
                            ChangeStationComplete::class.java,
                            InterfaceAdapter()
                        )
                        .create()
                        .fromJson(
                            data,
                            object :
                                TypeToken<ChangeStationComplete>() {

                            }.type
                        )
                } else {
                    creator = Gson().fromJson(
                        data,
                        object :
                            TypeToken<ChangeStationComplete>() {

                        }.type
                    )
                }
                // If fromJson yields null, the !! throws NullPointerException, which the catch
                // turns into a false result.
                processChangeStationComplete(creator!!)
            } catch (ex: Exception) {
                LogUtils.logException(this, ex)
                error = true
            }
        }
        // Empty data is not handled
        return data.isNotEmpty() && !error
    }

    private fun processChangeStationStarted(message: ChangeStationStarted) {
        for (listener in ellaRexListeners) {
            listener.onStationStarted(message.stationId)
        }
    }

    private fun processChangeStationComplete(message: ChangeStationComplete) {
        for (listener in ellaRexListeners) {
            listener.onStationComplete(message.stationId, message.success)
        }
    }

    fun addEllaRexListener(ellaRexListener: EllaRexListener) {
        // Adding a listener already present does nothing, so it receives each event once.
        if (ellaRexListeners.contains(ellaRexListener)) return
        ellaRexListeners.add(ellaRexListener)
    }

    fun removeEllaRexListener(ellaRexListener: EllaRexListener) {
        // Removing a listener that was never added changes nothing.
        ellaRexListeners.remove(ellaRexListener)
    }

    fun sendStationStarted(stationId: String) {
        try {
            val json =
                if (ChangeStationStarted::class.java.isInterface) {
                    GsonBuilder()
                        .registerTypeAdapter(ChangeStationStarted::class.java, InterfaceAdapter())
                        .create().toJson(
                            ChangeStationStarted(stationId),
                            ChangeStationStarted::class.java
                        )
                } else {
                    GsonBuilder().create().toJson(
                        ChangeStationStarted(stationId),
                        ChangeStationStarted::class.java
                    )
                }
            // Sent with id 3; encoding or send exceptions are logged, not rethrown, and nothing is
            // sent before register.
            wearableManager?.updateData(MessageType.CHANGE_STATION_STARTED, json)
        } catch (ex: Exception) {
            LogUtils.logError(this, ex)
        }
    }

    fun sendStationComplete(stationId: String, success: Boolean) {
        try {
            val json =
                if (ChangeStationComplete::class.java.isInterface) {
                    GsonBuilder()
                        .registerTypeAdapter(ChangeStationComplete::class.java, InterfaceAdapter())
                        .create().toJson(
                            ChangeStationComplete(stationId, success),
                            ChangeStationComplete::class.java
                        )
                } else {
                    GsonBuilder().create().toJson(
                        ChangeStationComplete(stationId, success),
                        ChangeStationComplete::class.java
                    )
                }
            // Sent with id 4; like the started message, it is skipped before register and failures
            // are only logged.
            wearableManager?.updateData(MessageType.CHANGE_STATION_COMPLETE, json)
        } catch (ex: Exception) {
            LogUtils.logError(this, ex)
        }
    }
}
