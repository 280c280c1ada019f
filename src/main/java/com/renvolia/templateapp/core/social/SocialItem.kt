/*
 * Holds one social post as Gson reads it: its network, author, text, caption, image and link.
 * getTimeFromNow turns any epoch-millisecond timestamp, not only this post's publishTime, into a
 * relative phrase. The phrase is measured against the device clock at the moment of the call, so
 * the same post reads differently as time passes, and minute resolution keeps seconds from ever
 * showing.
 */
package com.renvolia.templateapp.core.social

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.renvolia.templateapp.core.languages.Languages

/** One post of a social feed ([SocialFeed], a JSON array read by Gson). */
class SocialItem {
    var id: String? = null
    var type: SocialType? = null
    var fromName: String? = null
    var text: String? = null
    var caption: String? = null
    var imageUrl: String? = null
    var linkUrl: String? = null
    /** When it was posted, in milliseconds since the epoch. */
    var publishTime: Long? = null

    /**
     * Names are matched in lowercase or uppercase; any other network name leaves type null.
     */
    enum class SocialType {
        @SerializedName("facebook", alternate = ["FACEBOOK"]) FACEBOOK,
        @SerializedName("twitter", alternate = ["TWITTER"]) TWITTER,
        @SerializedName("instagram", alternate = ["INSTAGRAM"]) INSTAGRAM
    }

    /** How long ago [timeSince] was, as "5 minutes ago", "2 hours ago", "3 days ago". */
    @Suppress("UNUSED_PARAMETER")
    fun getTimeFromNow(timeSince: Long, strings: Languages.Language.Strings): String =
        DateUtils.getRelativeTimeSpanString(timeSince, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
