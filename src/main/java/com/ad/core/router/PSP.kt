package com.ad.core.router

/**
 * Process-wide registry routing named events to receivers; all map access is guarded by the map's
 * own lock.
 */
object PSP {
    private val receivers = mutableMapOf<String, ReceiverInterface>()

    const val TARGET_NAME_ALL = "ALL"

    /**
     * "ALL" is reserved for broadcast, and a name already taken is not replaced; both return
     * false.
     */
    fun register(name: String, receiver: ReceiverInterface): Boolean {
        if (name == TARGET_NAME_ALL) return false

        synchronized (receivers) {
            if (!receivers.containsKey(name)) {
                receivers[name] = receiver
                return true
            }
        }

        return false
    }


    /**
     *  @param targetName: a list of receiver names that the user wants to sendEvent to. It can contain TARGET_NAME_ALL
     *  to indicate that the user wants the event to be sent to all receivers
     *  @param senderName: the sender name
     *  @param event: the event that the user wants to notify to the receiver
     *  @param payload: the data send with the sendEvent
     **/
    fun sendEvent(targetName: List<String>, senderName: String, event: String, payload: Map<String, Any>) {
        // Receivers are called while the lock is held, so a receiver that registers or unregisters
        // from another thread waits until delivery ends.
        synchronized (receivers) {
            targetName.forEach {
                when (it) {
                    // A list holding both "ALL" and a specific name delivers twice to that
                    // receiver.
                    TARGET_NAME_ALL -> receivers.forEach { (_, receiver) -> receiver.onEventReceived(senderName, event, payload)}
                    else -> receivers[it]?.onEventReceived(senderName, event, payload)
                }
            }
        }
    }

    /**
     * Returns true only if a receiver was actually removed.
     */
    fun unregister(name: String) : Boolean {
        if (name == TARGET_NAME_ALL) return false

        synchronized(receivers) {
            return receivers.remove(name) != null
        }
    }

    interface ReceiverInterface {
        fun onEventReceived(senderName: String, event: String, payload: Map<String, Any>)
    }
}
