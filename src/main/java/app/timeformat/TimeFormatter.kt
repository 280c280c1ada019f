package app.timeformat

/**
 * Produces "HH:MM" when there is at least one hour, otherwise just "MM".
 */
class TimeFormatter: app.media.TimeFormatter {

    override fun formatTime(mS: Long): String {
        var time = ""
        // Change to secs
        var timeSecs = mS / 1000
        // Get hours
        val hours = timeSecs / 60 / 60
        // Get mins
        timeSecs /= 60
        // Example: 3,725,000 ms is 3725 s, 1 hour, 62 % 60 = 2 mins, giving "01:02".
        val mins = timeSecs % 60
        // Get secs
        timeSecs = mS / 1000 % 60
        // Do we have hours?
        if (hours > 0) {
            // Add hours
            time = if (hours < 10) "0$hours" else "$hours"
            // Add colon
            time += ":"
        }
        // Add mins
        time += if (mins < 10) "0$mins" else "$mins"
        // Finished, return string
        return time
    }
}
