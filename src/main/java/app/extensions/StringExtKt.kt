/*
 * String helpers: equality that treats two nulls as equal, lowercase hex encoding of bytes, MD5
 * and SHA-1 digests, URL encoding and checks, HTML to plain text, and color parsing. The digest
 * helpers hash the string's bytes and pass the result through toHexString. Parsed colors go into
 * colorCache, one map shared by every caller.
 */
@file:JvmName("StringExtKt")

package app.extensions

import android.graphics.Color
import android.util.Log
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

// Cache for parsed colors
private val colorCache = HashMap<String, Int>()

/**
 * Gives true when both are null or both are non-null and equal; one null and one non-null gives
 * false.
 */
fun equalsNullSafe(one: String?, two: String?): Boolean =
    one == null && two == null ||
        // make sure it will be not null before calling equals
        one != null && two != null && one == two

fun toHexString(bytes: ByteArray): String {
    var hex = ""
    var byteHex: String
    for (i in bytes.indices) {
        // Masking with 0xFF turns a negative byte such as -1 into 255, which prints as "ff".
        // Single-digit results such as "a" get a leading "0", so each byte yields exactly two
        // characters.
        byteHex = Integer.toHexString(bytes[i].toInt() and 0xFF)
        if (byteHex.length == 1) {
            hex += "0"
        }
        hex += byteHex
    }
    return hex
}

fun String.urlEncode(charset: Charset): String = URLEncoder.encode(this, charset.name()) ?: this
fun String.urlEncodeUtf8(): String = urlEncode(StandardCharsets.UTF_8)

/**
 * The string is turned into bytes with Kotlin's default UTF-8, hashed by the named algorithm, then
 * hex-encoded.
 */
private fun digest(
    string: String,
    type: String,
): String = toHexString(MessageDigest.getInstance(type).digest(string.toByteArray()))

fun isValidUrl(s: String): Boolean = URLUtil.isValidUrl(s)

fun String.isWebUrl(): Boolean = isValidUrl(this)

fun String.md5(): String = digest(this, "MD5")

fun String.isSameAs(other: String?): Boolean = equalsNullSafe(this, other)

fun String.sha1(): String = digest(this, "SHA-1")

fun String.htmlToText(): String = HtmlCompat.fromHtml(this, 0).toString()

/**
 * Only successful parses are cached. A string that fails is logged and parsed again on every call,
 * and Color.BLACK is returned for it.
 */
fun parseColorCached(color: String): Int {
    var parsedColor = colorCache[color]

    if (parsedColor == null) {
        try {
            colorCache[color] = Color.parseColor(color)
            parsedColor = colorCache[color]
        } catch (error: IllegalArgumentException) {
            Log.w("error parsing color $color", error)
            parsedColor = Color.BLACK
        } catch (error: StringIndexOutOfBoundsException) {
            Log.w("error parsing color $color", error)
            parsedColor = Color.BLACK
        }
    }

    return parsedColor ?: Color.BLACK
}

fun String.colorInt(): Int = parseColorCached(this)
