// Stand-in for S2SAgent of the s2s audience-measurement SDK (no registry serves it): keeps the
// agent's state (current stream, volume, position source) and writes each measurement to the log
// instead of sending it to the collector at the config URL.
package com.cyvinex.s2s.s2sagent

import android.content.Context
import android.util.Log
import com.cyvinex.s2s.utils.IDGen

fun interface StreamPositionCallback {
    fun onCallback(): Int
}

class S2SAgent(
    private val configUrl: String,
    private val mediaId: String,
    private val positionCallback: StreamPositionCallback?,
    context: Context
) {
    constructor(configUrl: String, mediaId: String, context: Context) : this(configUrl, mediaId, null, context)

    private val sessionId = IDGen.generateID()
    private var currentStream: String? = null

    fun playStreamLive(contentId: String, streamStart: String, streamOffset: Int, streamId: String,
                       options: HashMap<String, String>, customParams: HashMap<String, String>) {
        currentStream = streamId
        record("live c=$contentId start=$streamStart offset=$streamOffset s=$streamId $options $customParams")
    }

    fun playStreamOnDemand(contentId: String, streamId: String,
                           options: HashMap<String, String>, customParams: HashMap<String, String>) {
        currentStream = streamId
        record("od c=$contentId s=$streamId pos=${positionCallback?.onCallback() ?: 0} $options $customParams")
    }

    fun stop(position: Long) {
        currentStream ?: return
        record("stop s=$currentStream pos=$position")
        currentStream = null
    }

    fun impression(contentId: String, customParams: HashMap<String, String>) =
        record("impression c=$contentId $customParams")

    fun volume(volume: String) = record("volume $volume")

    /** Every measurement is written at once, so no stored events are left to flush. */
    fun flushEventStorage() {}

    private fun record(event: String) = Log.d("S2SAgent", "$configUrl m=$mediaId sid=$sessionId $event")
}
