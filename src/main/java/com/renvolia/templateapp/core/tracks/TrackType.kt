/*
 * Extends Track with the fields a feed track exposes. getUid hashes title plus artist by folding
 * 31 × hash + char code, so "ab" gives 31 × 97 + 98 = 3105, with Int overflow wrapping on long
 * strings. hasPreviewUrl is true only for a non-empty preview URL.
 */
package com.renvolia.templateapp.core.tracks

import app.feed2.Track

interface TrackType : Track {
    override fun getTitle(): String?
    override fun getArtist(): String?
    override fun getEndTimeMs(): Long
    override fun getStartTimeMs(): Long
    fun getDurationMs(): Long
    fun getStartTimeStr(): String?
    fun getTime(): String?
    fun getImageUrl(): String?
    fun getPreviewUrl(): String?
    fun getITunesTrackUrl(): String?
    fun getType(): String?
    fun getStatus(): TrackStatus?
    fun getLinks(): List<Link>?

    fun getUid(): String = "${hash("${getTitle()}${getArtist()}")}"

    enum class LinkType {
        WEB, TEL, SMS, EMAIL, UNKNOWN
    }

    class Link {
        var description: String? = null
        var url: String? = null
        /**
         * Starts as UNKNOWN; NowPlaying overwrites it from the url prefix after parsing.
         */
        var type: LinkType = LinkType.UNKNOWN
    }

    fun hasPreviewUrl() : Boolean {
        getPreviewUrl()?.let {
            return it.isNotEmpty()
        }
        return false
    }

    // Generates a perceived unique hash for this track
    fun hash(s: String) = s.fold(0) { hash, char -> 31 * hash + char.toInt() }
}
