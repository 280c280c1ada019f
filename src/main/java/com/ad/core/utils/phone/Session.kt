/*
 * Issues session ids made of the current millisecond timestamp, a dot and a random suffix, and
 * keeps them in SharedPreferences. sessionLifetime sets the rule: 0 keeps one id in memory for the
 * process, -1 keeps one id and stores it, and a positive value is a number of seconds after which
 * a new id is issued. init loads the stored state, and saveSession and
 * updateSessionRefreshInterval write it back.
 */
package com.ad.core.utils.phone

import android.content.Context

import com.ad.core.AdSDK

import kotlin.random.Random

import kotlin.math.abs

object Session {
    const val prefFilename = "session.pref"

    private var cachedSessionId: String? = null
    /**
     * The value is in seconds, and anything below -1 is clamped to 0.
     */
    private var sessionLifetime: Long = 0
    /**
     * The millisecond time at which cachedSessionId was created.
     */
    private var sessionTime: Long? = null

    /**
     * commit writes synchronously.
     */
    fun saveSession(sessionIdValue: String?, sttValue: String?) {
        val context = AdSDK.applicationContext ?: return
        val pref = context.getSharedPreferences(prefFilename, Context.MODE_PRIVATE) ?: return
        pref.edit()?.apply {
            putString("sessionId", sessionIdValue)
            putString("sessionTime", sttValue)
            commit()
        }
    }

    fun sessionId(): String {
        val now = System.currentTimeMillis()

        // The id is built on every call, even when a cached id is returned instead. For example,
        // now=5000 and a random value of -123456 give "5000.123456"; the suffix stays within 0 to
        // 999998.
        val generatedSessionId = now.toString() + "." + abs(
            Random.nextInt() % 999999
        )
        if (sessionLifetime == 0L || sessionLifetime == -1L) { // NO REGENERATION AND STATIC SESSION LIFETIME
            val sid = cachedSessionId
            if (sid != null) {
                return sid
            }

            // Only the -1 mode stores its id, so init can reload it after a restart and the same
            // id is repeated.
            if (sessionLifetime == -1L) { // STORE AND REPEAT SESSION ID. NO REGENERATION
                saveSession(generatedSessionId, now.toString())
            }
            cachedSessionId = generatedSessionId
            sessionTime = now
            return generatedSessionId
        } else {  // REGENERATE (PERSIST) AND CHECK FOR REGNERATION IN MILLISECONDS = x * 1000 (SEE UPDATESESSIONREFRESHINTERVAL)
            // sst is the time in milliseconds since the current id was made.
            val sst = if (sessionTime != null) { // IS SESSIONSTARTTIME PRESENT
                now - sessionTime!!
            } else {
                now
            }
            if (cachedSessionId != null) { // HAS BEEN SET
                // With a lifetime of 30, the limit is 30000 ms, so an id aged 30001 ms is
                // replaced. A negative age means the clock moved backwards.
                if (sst > sessionLifetime * 1000|| sst < 0) { // REGENERATE SESSION ID IF EXPIRED OR IF NOW IS BEFORE THE SESSION START
                    cachedSessionId = generatedSessionId
                    sessionTime = now
                    saveSession(generatedSessionId, now.toString())
                } else { // TIME DID NOT ELAPSE YET FOR REGENERATION
                    return cachedSessionId.toString()
                }
            } else { // INITIAL SESSION ID SETTING
                cachedSessionId = generatedSessionId
                sessionTime = now
                saveSession(generatedSessionId, now.toString())
                return generatedSessionId
            }
        }
        return generatedSessionId
    }

    /**
     * A fractional interval is truncated, so 29.9 becomes 29. An unchanged value returns early and
     * keeps the current id.
     */
    fun updateSessionRefreshInterval(interval: Double) {
        val newLifetime = interval.toLong()
        if (newLifetime == sessionLifetime) { return }
        sessionLifetime=newLifetime
        if (sessionLifetime < -1) {
            sessionLifetime = 0
        }

        AdSDK.applicationContext?.getSharedPreferences(
            prefFilename,
            Context.MODE_PRIVATE
        )?.edit()?.apply {
            // The untruncated, unclamped value is stored, and init clamps it again when it is
            // read.
            putString("sessionIdLifetime", newLifetime.toString())
            commit()
        }

        // Clearing these makes the next sessionId call start a new session under the new lifetime.
        cachedSessionId = null
        sessionTime = null
    }

    /**
     * Resets the in-memory state only and leaves stored preferences as they are.
     */
    fun clearSessionId() {
        sessionTime = null
        cachedSessionId=null
        sessionLifetime = 0
    }

    /**
     * Runs on first access to Session. If applicationContext is null at that moment, nothing is
     * loaded.
     */
    init {
        AdSDK.applicationContext?.getSharedPreferences(
            prefFilename,
            Context.MODE_PRIVATE
        )?.apply {
            getString("sessionId", null)?.let {
                cachedSessionId = it
            }
            getString("sessionIdLifetime", null)?.let {
                sessionLifetime = it.toLongOrNull() ?:0
            }
            getString("sessionTime", null)?.let {
                // An unparsable stored time leaves sessionTime null.
                try { sessionTime = it.toLong() } catch (_: Exception) { System.out.println("sessionTime exception...") } // OPTIONAL VALUE; MAY BE NULL
            }
            if (sessionLifetime < -1) {
                sessionLifetime = 0
            }
            // With lifetime 0, any stored id is discarded, so each process starts a new session.
            if (sessionLifetime == 0L) { // NO SESSION LIFETIME
                cachedSessionId=null
                sessionTime = null
            }
        }
    }
}
