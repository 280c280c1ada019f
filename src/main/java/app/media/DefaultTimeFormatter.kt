/*
 * Turns a millisecond count into a clock string by splitting whole seconds into hours, minutes and
 * seconds, padding each part to two digits and dropping hours when there are none.
 */
package app.media

class DefaultTimeFormatter : TimeFormatter {

    override fun formatTime(mS: Long): String {
        // For example, 3725000 gives 3725 seconds, which is 62 total minutes, then 2 minutes, 1
        // hour and 5 seconds, so "01:02:05". An input of 65000 gives "01:05".
        val ms = mS / 1000
        var hours: Long
        var remaining = ms / 60
        val minutes = remaining % 60
        remaining /= 60
        val seconds = ms % 60

        return StringBuilder().apply {
            if (remaining > 0){
                hours = remaining
                if (hours < 10){
                    append("0")
                }
                append(hours)
                append(":")
            }

            if (minutes < 10){
                append("0")
            }

            append(minutes)
            append(":")

            if (seconds < 10){
                append("0")
            }

            append(seconds)
        }.toString()

    }

}
