/*
 * Formats a Date as text by passing the pattern and locale to a new FlexibleDateFormatter on every
 * call, which yields an empty string when formatting fails.
 */
package app.datetime

import java.util.Date
import java.util.Locale

fun Date.formatDate(locale: Locale = Locale.getDefault(), format: String) =
    FlexibleDateFormatter().format(this, format, locale)

fun Date.formatTime(locale: Locale = Locale.getDefault(), format: String = "HH:mm") =
    FlexibleDateFormatter().format(this, format, locale)

object DateFormatter {
    fun format(date: Date, pattern: String = "HH:mm", locale: Locale = Locale.getDefault()) = date.formatDate(locale, pattern)
    fun format(date: Date, locale: Locale, pattern: String) = date.formatDate(locale, pattern)
}
