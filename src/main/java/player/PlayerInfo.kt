/*
 * Maps each VAST tracking macro to the value that replaces it. Each entry carries its bare macro
 * name, fromString turns a bracketed token back into its entry, and contextGeneratedValue reads
 * the matching field of a MacroContext or makes a fresh value for the two macros that need one.
 * Values come back untyped as Any?, so formatting them into text happens outside this enum.
 */
package player

import com.ad.core.macro.MacroContext
import com.obleno.common.AdPlayer
import java.util.Date
import kotlin.random.Random

/**
 * The VAST macros that tracking URLs carry, e.g. [TIMESTAMP], and the value each takes from a
 * [MacroContext].
 */
enum class PlayerInfo(val macro: String) {
    /**
     * Each entry's macro string equals its own name, and fromString matches on that string.
     */
    TIMESTAMP("TIMESTAMP"),
    CACHEBUSTING("CACHEBUSTING"),
    CONTENTPLAYHEAD("CONTENTPLAYHEAD"),
    MEDIAPLAYHEAD("MEDIAPLAYHEAD"),
    ADPLAYHEAD("ADPLAYHEAD"),
    BREAKPOSITION("BREAKPOSITION"),
    BLOCKEDADCATEGORIES("BLOCKEDADCATEGORIES"),
    ADCOUNT("ADCOUNT"),
    TRANSACTIONID("TRANSACTIONID"),
    ADTYPE("ADTYPE"),
    APPBUNDLE("APPBUNDLE"),
    PAGEURL("PAGEURL"),
    CLIENTUA("CLIENTUA"),
    DEVICEID("DEVICEID"),
    IFA("IFA"),
    LIMITADTRACKING("LIMITADTRACKING"),
    SERVERSIDE("SERVERSIDE"),
    ERRORCODE("ERRORCODE"),
    VASTVERSIONS("VASTVERSIONS"),
    PLAYERCAPABILITIES("PLAYERCAPABILITIES"),
    PLAYERSTATE("PLAYERSTATE"),
    ASSETURI("ASSETURI"),
    ADSERVINGID("ADSERVINGID"),
    PLAYERSIZE("PLAYERSIZE"),
    REASON("REASON");

    /** The value of this macro; TIMESTAMP and CACHEBUSTING are made anew on each call. */
    fun contextGeneratedValue(context: MacroContext?): Any? = when (this) {
        // TIMESTAMP yields a Date object rather than text, so the format it takes in a URL is
        // decided outside this enum.
        TIMESTAMP -> Date()
        // VAST asks for a random 8-digit number
        CACHEBUSTING -> Random.nextInt(10000000, 100000000)
        // With a null context every macro below yields null; only TIMESTAMP and CACHEBUSTING still
        // give values. Content and media playheads read the same playbackPosition, so those two
        // always match.
        CONTENTPLAYHEAD, MEDIAPLAYHEAD -> context?.playbackPosition
        ADPLAYHEAD -> context?.adTime
        BREAKPOSITION -> context?.breakPosition
        BLOCKEDADCATEGORIES -> context?.blockedAdCategories
        ADCOUNT -> context?.adCount
        TRANSACTIONID -> context?.transactionId
        ADTYPE -> context?.adType
        APPBUNDLE -> context?.appBundle
        PAGEURL -> context?.pageUrl
        CLIENTUA -> context?.playerInfo
        DEVICEID -> context?.deviceId
        IFA -> context?.adId
        // Inverts the flag, as the macro means limit: tracking enabled gives 0, disabled gives 1,
        // and a missing flag stays null.
        LIMITADTRACKING -> context?.isAdTrackingEnabled?.let { if (it) 0 else 1 }
        SERVERSIDE -> context?.serverSide
        ERRORCODE -> context?.errorCode
        VASTVERSIONS -> context?.vastVersions
        PLAYERCAPABILITIES -> context?.playerCapabilities
        PLAYERSTATE -> context?.playerStates
        ASSETURI -> context?.mediaUrl
        ADSERVINGID -> context?.adServingId
        PLAYERSIZE -> context?.playerSize
        REASON -> context?.reason
    }

    companion object {
        /** The macro written as "[NAME]", or null for text that names no macro. */
        fun fromString(text: String): PlayerInfo? {
            // Both brackets are required: "[ADCOUNT]" gives ADCOUNT, while "ADCOUNT" and
            // "[ADCOUNT" give null.
            if (!text.startsWith("[") || !text.endsWith("]")) return null
            val name = text.substring(1, text.length - 1)
            // A case-sensitive scan of all 25 entries with no trimming, so "[adcount]" and "[
            // ADCOUNT ]" both give null, as does "[]".
            return values().firstOrNull { it.macro == name }
        }

        /** The [CLIENTUA] value of a player: "name/version", or null without a player. */
        fun describe(player: AdPlayer?): String? = player?.let { "${it.name}/${it.version}" }
    }
}
