/*
 * Replaces macro tokens in URLs with URL-encoded values taken from a MacroContext. replaceMacros
 * finds each [NAME] or its percent-encoded form %5BNAME%5D and resolves it with
 * PlayerInfo.fromString. It then asks the resolved PlayerInfo for its value in the context.
 * macroValue picks a formatter by the value's runtime type, and each formatter ends in Uri.encode.
 * Unknown tokens are left in place, while known tokens with no value become -1.
 */
package com.ad.core.macro.internal

import android.net.Uri
import androidx.annotation.Keep
import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.BreakPosition
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.macro.VASTVersion
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import player.PlayerInfo
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Converts seconds to HH:MM:SS.mmm. For example, 3725.5 gives h=1, m=2, s=5 and ms=500, so
 * "01:02:05.500", which is then encoded with each colon as %3A.
 */
internal fun Double.formatTimecode() = run {
    val h = this.toInt() / 3600
    val m = this.toInt() / 60 % 60
    val s = this.toInt() % 60
    val ms = ((this - this.toInt()) * 1000).roundToInt()

    String.format("%02d:%02d:%02d.%03d", h, m, s, ms)
}.encodeString()


internal fun Int.encodeInt(): String = this.toString().encodeString()
internal fun Ad.AdType.adTypeValue(): String = this.rawValue.encodeString()
internal fun BreakPosition.breakPositionValue(): String = this.rawValue.toString().encodeString()
internal fun ServerSide.serverSideValue(): String = this.rawValue.toString().encodeString()
internal fun VASTVersion.vastVersionValue(): String = this.rawValue.encodeInt()
internal fun PlayerCapabilities.playerCapabilitiesValue(): String = this.rawValue.encodeString()
internal fun PlayerState.playerStateValue(): String = this.rawValue.encodeString()
internal fun VASTErrorCode.vastErrorCodeValue(): String = this.toInt().toString().encodeString()

/**
 * Each element is encoded on its own and the commas between them stay unencoded. A null element
 * becomes an empty slot, so "a", null, "b" gives "a,,b".
 */
internal fun List<*>.listValue(): String =
    this.joinToString(separator = ",") { it?.macroValue() ?: "" }

/**
 * Any exception from encoding yields an empty string instead of propagating.
 */
internal fun String.encodeString(): String {
    return try {
        Uri.encode(this)
    } catch (exception: Exception) {
        ""
    }

}

/**
 * Uses a fixed US locale and UTC. The Z pattern yields an offset such as +0000, whose plus sign is
 * then encoded.
 */
internal fun Date.dateValue(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
    val formattedDate = simpleDateFormat.format(this)
    return formattedDate.encodeString()
}

/**
 * Unsupported types give an empty string, unlike the "-1" that replaceMacros writes for a missing
 * value.
 */
internal fun Any.macroValue(): String =
    when (this) {
        is String -> this.encodeString()
        is Date -> this.dateValue()
        is Int -> this.encodeInt()
        is Double -> this.formatTimecode()
        is BreakPosition -> this.breakPositionValue()
        is ServerSide -> this.serverSideValue()
        is VASTVersion -> this.vastVersionValue()
        is VASTErrorCode -> this.vastErrorCodeValue()
        is PlayerCapabilities -> this.playerCapabilitiesValue()
        is PlayerState -> this.playerStateValue()
        is Ad.AdType -> this.adTypeValue()
        is List<*> -> this.listValue()
        else -> ""
    }

@Keep
internal fun String.replaceMacros(macroContext: MacroContext?): String {
    // Only letters may appear between the brackets, so tokens containing digits or underscores are
    // never matched.
    val pattern = "\\[[a-zA-Z]*\\]|%5B[a-zA-Z]*%5D"
    val regex = pattern.toRegex()
    var str = this
    var curIdx = 0

    while (true) {
        val m = regex.find(str, curIdx)
        m?.let { match ->
                val matchString = str.subSequence(match.range).toString()

                val playerInfo = try {
                    // Decoding turns %5BNAME%5D into [NAME], so both forms resolve to the same
                    // PlayerInfo. If decoding throws, the raw text is looked up instead.
                    val decoded = URLDecoder.decode(matchString, "UTF-8")
                    PlayerInfo.fromString(decoded)
                } catch (exception: Exception) {
                    PlayerInfo.fromString(matchString)
                }

                if (playerInfo == null) {
                    // Unknown tokens are kept as they are, and the search resumes just past them.
                    curIdx = match.range.last + 1
                } else {
                    val macroValue = playerInfo.contextGeneratedValue(macroContext)?.macroValue() ?: "-1"
                    str = str.replaceRange(match.range, macroValue)
                    // Resumes right after the inserted value so it is not scanned again. Replacing
                    // a token at index 10 with "abc" continues the search from 13.
                    curIdx = match.range.first + macroValue.length
                }

        } ?: break
    }
    return str
}
