/*
 * Parses date text by trying a fixed set of SimpleDateFormat patterns in turn, and formats dates
 * with cached or newly built SimpleDateFormat instances. Each instance builds its parsers once
 * with the input locale, and builds day-name and 12- and 24-hour time formatters with the output
 * locale. format and parse are synchronized because SimpleDateFormat keeps mutable state and is
 * shared by every call on one instance. It also turns duration text into a number of seconds.
 */
package app.datetime

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap

class FlexibleDateFormatter(
    outputLocale: Locale = Locale.getDefault(),
    inputLocale: Locale = Locale.ENGLISH
) {

    companion object {

        private val PATTERNS =
            arrayOf(
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ss Z",
                "EEE, dd MMM yy hh:mm:ss Z",
                "EEE, dd MMM yyyy hh:mm:ss Z",
                "EEE, dd MMM yyyy hh:mm:ss",
                "EEE, dd MMM yyyy hh:mm",
                "EEE, dd MMM yyyy hh:mm Z"
            )

        private const val DAY_PATTERN = "EEEE"
        private const val TIME_12H_PATTERN = "h:mma"
        private const val TIME_24H_PATTERN = "H:mm"
    }

    /**
     * A TreeMap iterates in the sorted order of the pattern strings, not in array order, so every
     * "EEE, …" pattern is tried before any "yyyy-…" pattern.
     */
    private val parsers: TreeMap<String, SimpleDateFormat> = TreeMap()
    private val formatters: HashMap<String, SimpleDateFormat> = HashMap()
    private var inputLocale: Locale = inputLocale
    private var outputLocale: Locale = outputLocale

    init {
        for (pattern in PATTERNS) {
            parsers[pattern] = SimpleDateFormat(pattern, this.inputLocale)
        }
        formatters[DAY_PATTERN] = SimpleDateFormat(DAY_PATTERN, outputLocale)
        formatters[TIME_12H_PATTERN] = SimpleDateFormat(TIME_12H_PATTERN, outputLocale)
        formatters[TIME_24H_PATTERN] = SimpleDateFormat(TIME_24H_PATTERN, outputLocale)
    }

    @Synchronized
    fun format(date: Date?, outputFormat: String?, locale: Locale): String {
        return if (date == null || outputFormat == null) {
            ""
        } else {
            try {
                (formatters[outputFormat] ?: SimpleDateFormat(outputFormat, locale)).format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    @Synchronized
    fun parse(dateText: String?): Date? {
        var dateText = dateText
        if (dateText != null) {
            // A trailing "Z" stands for UTC, which the patterns expect as "+0000"
            if (dateText.contains("Z")) {
                // The regex changes only a Z at the very end, so text ending in "…:ssZ" becomes
                // "…:ss+0000" and can match a Z offset pattern. A Z anywhere else is left as it
                // is.
                dateText = dateText.replace("Z$".toRegex(), "+0000")
            }
            for ((_, value) in parsers) {
                val dateFormat = value
                try {
                    // The first parser that succeeds wins. SimpleDateFormat.parse(String) may stop
                    // before the end of the text, so a shorter pattern can accept a longer input.
                    return dateFormat.parse(dateText)
                } catch (e: ParseException) {
                    // ignore
                }
            }
        }
        // Reached on null input or when every pattern throws ParseException.
        return null
    }

    /**
     * Returns seconds. "90" gives 90. "1:30" is read as hours:minutes and gives 5400. "1:02:03"
     * gives 3723, and any parts after the third are ignored. Trailing empty parts are dropped
     * first, so "1:30:" also gives 5400. Other unparsable text gives 0.
     */
    fun parseDuration(duration: String): Int {
        return try {
            duration.toInt()
        } catch (e: Exception) {
            try {
                val bits = duration.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                when {
                    bits.size == 2 -> return ((bits[0].toInt() * 3600) + (bits[1].toInt() * 60))
                    bits.size >= 3 -> return ((bits[0].toInt() * 3600) + (bits[1].toInt() * 60) + (bits[2].toInt()))
                }
            } catch (e2: Exception) {
                e.printStackTrace()
            }
            0
        }
    }
}
