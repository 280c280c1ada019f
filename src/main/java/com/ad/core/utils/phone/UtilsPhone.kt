/*
 * Small helpers for the ad SDK: they map a player's status to an error event type, resolve a
 * creative's skip offset in seconds, read the app's debuggable flag, and run a suspend block on
 * the main thread. The two main-thread runners block the caller until the block's result is ready.
 */
package com.ad.core.utils.phone

import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import adlog.Logger
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Creative
import com.ad.core.utils.common.extension.toTimeInSeconds
import com.obleno.common.AdPlayer
import com.obleno.common.log.LogType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object UtilsPhone {


    fun getErrorEventTypeFromPlayer(adPlayer: AdPlayer?): AdEvent.Type {
        // Only a FAILED status gives PlaybackError. A null player or any other status falls back
        // to the generic Error type.
        return if (adPlayer?.status() == AdPlayer.Status.FAILED) {
            AdEvent.Type.State.PlaybackError
        } else {
            AdEvent.Type.Other.Error
        }
    }

    fun getSkipOffsetFromStr(creative: Creative?, duration: Double?): Double? {
        // Parsing without the duration comes first. Only when that yields null is the same string
        // parsed again with duration, so a first-pass result always wins.
        val skipOffsetNullable = creative?.linear?.skipoffset.toTimeInSeconds()
        return skipOffsetNullable ?: creative?.linear?.skipoffset.toTimeInSeconds(duration)
    }

    fun isDebuggable(): Boolean {
        val context = AdSDK.applicationContext
        val ai = context?.applicationInfo
        // A missing context or applicationInfo counts as not debuggable.
        return ai != null && ai.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }


    fun <T> runIfOnMainThread(block: suspend CoroutineScope.() -> T): T {
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            // Already on the main thread, run the block directly
            runBlocking { block() }
        } else {
            // Not on the main thread, run the block on the main thread using the main handler
            val stackTraceException = RuntimeException("This method should be called on the main thread")
            // Debuggable builds fail fast on off-main calls. Other builds log the stack trace and
            // continue on the main looper.
            if (isDebuggable()) throw stackTraceException
            Logger.instance.log(LogType.e, "Utils", "This method should be called on the main thread: $stackTraceException ")
            runBlocking {
                // The calling thread stays blocked until the main looper has run block and handed
                // back its value or exception.
                withContext(Handler(Looper.getMainLooper()).asCoroutineDispatcher("MainThreadHandlerDispatcher")) {
                    block()
                }
            }
        }
    }

    @Throws(InterruptedException::class)
    fun <T> runOnMainThread(block: suspend CoroutineScope.() -> T): T {
        // This behaves like runIfOnMainThread, except that off-main calls are neither rejected nor
        // logged.
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            // Already on the main thread, run the block directly
            runBlocking { block() }
        } else {
            // Not on the main thread, run the block on the main thread using the main handler
            runBlocking {
                withContext(Handler(Looper.getMainLooper()).asCoroutineDispatcher("MainThreadHandlerDispatcher")) {
                    block()
                }
            }
        }
    }

}
