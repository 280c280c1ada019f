// Stand-in for the AT Internet SmartTag tracker SDK (no registry serves it): the tracker keeps its
// configuration and writes each screen view and rich-media (audio) hit to the log instead of
// sending it.
package com.atinternet.tracker

import android.util.Log

class ATInternet private constructor() {
    private val defaultTracker = Tracker()

    fun getDefaultTracker(): Tracker = defaultTracker

    companion object {
        private val instance = ATInternet()

        @JvmStatic
        fun getInstance(): ATInternet = instance
    }
}

fun interface SetConfigCallback {
    fun setConfigEnd()
}

class Tracker {
    private val config = HashMap<String, Any>()
    private val logger = Logger()
    private val players = MediaPlayers(this)
    private val screens = com.atinternet.tracker.Screens(this)

    fun setConfig(key: String, value: Any, callback: SetConfigCallback?) {
        config[key] = value
        callback?.setConfigEnd()
    }

    fun getLogger(): Logger = logger

    fun Players(): MediaPlayers = players

    fun Screens(): Screens = screens

    /**
     * Only the "site" key of the stored configuration reaches the logged line. Every other key is
     * kept but changes nothing here, whereas the SDK's tracker builds and sends each hit from its
     * configuration.
     */
    internal fun sendHit(hit: String) {
        Log.d("ATInternet", "site=${config["site"]} $hit")
    }

    class Logger {
        var level = 0
            private set

        fun setLevel(level: Int) {
            this.level = level
        }
    }
}

class Screens(private val tracker: Tracker) {
    fun add(name: String?): Screen = Screen(tracker, name)
}

class Screen(private val tracker: Tracker, private val name: String?) {
    fun sendView() = tracker.sendHit("screen=$name")
}

class MediaPlayers(private val tracker: Tracker) {
    private val players = ArrayList<MediaPlayer>()

    fun add(): MediaPlayer = MediaPlayer(tracker).also { players.add(it) }
}

class MediaPlayer(private val tracker: Tracker) {
    var playerId = 1
        private set
    private val liveAudios = Media.Collection { name, _ -> LiveAudio(this, name) }
    private val audios = Media.Collection { name, duration -> Audio(this, name, duration) }

    fun setPlayerId(id: Int) {
        playerId = id
    }

    fun LiveAudios(): Media.Collection<LiveAudio> = liveAudios

    fun Audios(): Media.Collection<Audio> = audios

    internal fun sendHit(hit: String) = tracker.sendHit("player=$playerId $hit")
}

class RichMedia {
    enum class BroadcastMode { Clip, Live }
}

/** One audio (live or on demand) of a player, whose sends make the rich-media hits. */
open class Media(private val player: MediaPlayer, private val type: String, private val name: String?, private val duration: Int) {
    private var theme1 = ""
    private var theme2 = ""
    private var theme3 = ""
    private var level2 = 0
    private var broadcastMode = RichMedia.BroadcastMode.Clip

    fun setMediaTheme1(theme: String) { theme1 = theme }
    fun setMediaTheme2(theme: String) { theme2 = theme }
    fun setMediaTheme3(theme: String) { theme3 = theme }
    fun setMediaLevel2(level: Int) { level2 = level }
    fun setBroadcastMode(mode: RichMedia.BroadcastMode) { broadcastMode = mode }

    fun sendPlay() = send("play")
    fun sendPause() = send("pause")
    fun sendResume() = send("resume")
    fun sendStop() = send("stop")

    private fun send(action: String) = player.sendHit(
        "type=$type a=$action m=$name d=$duration s2=$level2 m5=$broadcastMode " +
                "theme=$theme1::$theme2::$theme3"
    )

    class Collection<T : Media>(private val create: (String?, Int) -> T) {
        private val items = ArrayList<T>()

        fun add(name: String?): T = add(name, 0)

        fun add(name: String?, duration: Int): T = create(name, duration).also { items.add(it) }

        fun removeAll() = items.clear()
    }
}

class LiveAudio(player: MediaPlayer, name: String?) : Media(player, "audio", name, 0)

class Audio(player: MediaPlayer, name: String?, duration: Int) : Media(player, "audio", name, duration)
