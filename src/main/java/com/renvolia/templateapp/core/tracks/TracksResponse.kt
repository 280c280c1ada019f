package com.renvolia.templateapp.core.tracks

import com.google.gson.annotations.SerializedName
import app.feed2.Playlist

class TracksResponse : Playlist<NowPlaying> {

    /**
     * Accepts both key spellings that a feed might send.
     */
    @SerializedName("nowplaying", alternate = ["nowPlaying"])
    var nowPlaying: List<NowPlaying>? = null

    /**
     * Empty when the response has no now-playing key.
     */
    override val tracks: List<NowPlaying>
        get() = nowPlaying ?: emptyList()

}
