/*
 * Carries one advert's feed fields; gsonPostProcess turns the two date strings into times and
 * fills unset limits and duration with defaults.
 */
package app.ads

import com.renvolia.framework.gson.PostProcessable
import app.datetime.parseDate

class Advert : PostProcessable {
    var title: String? = null
    var startDate: String? = null
    var startTime: Long? = null
    var endDate: String? = null
    var endTime: Long? = null
    var displayDuration: Long? = null
    var url: String? = null
    var clickUrl: String? = null
    var trackingUrl: String? = null
    var mediaUrl: String? = null
    var impressionLimit: Long? = null
    var maxViews: Long? = null
    override fun gsonPostProcess() {
        // Becomes 0 when the date string is null or parseDate yields null.
        startTime = startDate?.parseDate()?.time ?: 0L
        endTime = endDate?.parseDate()?.time ?: 0L
        // Unset view and impression limits become the largest Long; an unset duration becomes 30.
        maxViews = maxViews ?: 9223372036854775807L
        displayDuration = displayDuration ?: 30L
        impressionLimit = impressionLimit ?: 9223372036854775807L
    }

    companion object
}
