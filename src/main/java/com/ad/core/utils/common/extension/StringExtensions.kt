/*
 * String helpers for parsing ad times and booleans, for building URLs, and for pulling XML
 * fragments out of ad responses. All time parsing funnels through parseToDurationInDouble, which
 * toTimeInMiliSeconds and toTimeInSeconds reuse.
 */
package com.ad.core.utils.common.extension

/**
 * "true", "1" and "yes" (any case, surrounding blanks ignored) are true; anything else is false.
 */
fun String.toBooleanPermissive(): Boolean =
    when (trim().lowercase()) {
        "true", "1", "yes" -> true
        else -> false
    }

/**
 * A VAST time, "HH:MM:SS" or "HH:MM:SS.mmm" (also "MM:SS" or plain seconds), in seconds; null
 * when it can't be read.
 */
fun String.parseToDurationInDouble(): Double? {
    val parts = trim().split(":")
    // More than three colon parts cannot be hours, minutes and seconds. A blank string still
    // splits into one part, which then fails the number check.
    if (parts.isEmpty() || parts.size > 3) return null
    var seconds = 0.0
    for (part in parts) {
        val value = part.trim().toDoubleOrNull() ?: return null
        if (value < 0) return null
        // Each part shifts the total by one base-60 place: "01:02:03.5" gives
        // ((0*60+1)*60+2)*60+3.5 = 3723.5.
        seconds = seconds * 60 + value
    }
    return seconds
}

/**
 * [parseToDurationInDouble] in milliseconds.
 */
fun String.toTimeInMiliSeconds(): Double? = parseToDurationInDouble()?.times(1000)

/**
 * A time offset in seconds: a VAST time, or a percentage ("25%") of [duration]; null when it
 * can't be read, or is a percentage and no duration is given.
 */
fun String?.toTimeInSeconds(duration: Double? = null): Double? {
    val raw = this?.trim() ?: return null
    if (raw.endsWith("%")) {
        val percent = raw.dropLast(1).trim().toDoubleOrNull() ?: return null
        // For "25%" with a 120-second duration: 120 * 25 / 100 = 30 seconds.
        return duration?.let { it * percent / 100.0 }
    }
    return raw.parseToDurationInDouble()
}

/**
 * Appends a query string (without its leading '?' or '&') to the URL, with '?' when the URL has
 * no query yet and '&' otherwise.
 */
fun String.appendQueryParams(query: String): String {
    if (query.isEmpty()) return this
    val separator = if (contains("?")) "&" else "?"
    // The query's own leading '?' or '&' is stripped, so "a?x=1" plus "&y=2" becomes "a?x=1&y=2".
    return this + separator + query.trimStart('?', '&')
}

/**
 * The first Extension element of a VAST document that holds AdVerifications, as XML; null when
 * there is none.
 */
fun getExtensionStringForAdVerifications(xml: String): String? =
    Regex("<Extension(\\s[^>]*)?>.*?</Extension>", RegexOption.DOT_MATCHES_ALL)
        .findAll(xml).map { it.value }.firstOrNull { it.contains("<AdVerifications") }
