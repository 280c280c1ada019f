/*
 * Parses text into a Date by trying FlexibleDateFormatter's fixed patterns, returning null when
 * none match.
 */
package app.datetime

import java.util.Date
import java.util.Locale

fun String.parseDate(locale: Locale = Locale.ENGLISH) = FlexibleDateFormatter(inputLocale = locale).parse(this)

object DateParser {
    fun parse(text: String): Date? = text.parseDate()
}
