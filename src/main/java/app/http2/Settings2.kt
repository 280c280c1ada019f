package app.http2

class Settings2 {
    /** Bitfield of which settings have values. */
    private var presentFlags = 0

    /** Setting values, indexed by setting ID. */
    private val values = IntArray(COUNT)

    fun isSet(id: Int): Boolean {
        // isSet does no range check, unlike set. Only ids 0 until COUNT are ever stored.
        val bit = 1 shl id
        return (presentFlags and bit) != 0
    }

    operator fun get(id: Int): Int {
        return values[id]
    }

    fun headerTableSize(): Int {
        val bit = 1 shl HEADER_TABLE_SIZE
        // -1 means the peer never sent this setting, which no real table size can be.
        return if (presentFlags and bit != 0) values[HEADER_TABLE_SIZE] else -1
    }

    fun initialWindowSize(): Int {
        val bit = 1 shl INITIAL_WINDOW_SIZE
        // 65535 is used until the peer sends its own value.
        return if (presentFlags and bit != 0) values[INITIAL_WINDOW_SIZE] else 65535
    }

    fun maxConcurrentStreams(): Int {
        val bit = 1 shl MAX_CONCURRENT_STREAMS
        // With no value received, streams are treated as unlimited.
        return if (presentFlags and bit != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
    }

    fun maxFrameSize(defaultValue: Int): Int {
        val bit = 1 shl MAX_FRAME_SIZE
        return if (presentFlags and bit != 0) values[MAX_FRAME_SIZE] else defaultValue
    }

    /** Updates this with the contents of `other`. */
    fun merge(other: Settings2) {
        for (i in 0 until COUNT) {
            // Only entries present in other are copied; values absent there keep their current
            // value here.
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Unknown ids are dropped silently. This also keeps the shift inside the bitfield and the
        // index inside values.
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }
        presentFlags = presentFlags or (1 shl id)
        values[id] = value
        return this
    }

    /** Returns the number of settings that have values assigned to them. */
    fun size(): Int {
        // For example, ids 1, 4 and 7 set gives flags 0b10010010 and a size of 3.
        return Integer.bitCount(presentFlags)
    }

    companion object {
        /**
         * Peer request to update the size of the header compression table used to decode header blocks
         * received from them.
         */
        const val HEADER_TABLE_SIZE = 1

        /**
         * Sender's maximum concurrent streams.
         */
        const val MAX_CONCURRENT_STREAMS = 4

        /**
         * Size in bytes of the largest frame payload the sender is willing to receive.
         */
        const val MAX_FRAME_SIZE = 5

        /**
         * Sender's initial window size (in bytes) for stream-level flow control.
         */
        const val INITIAL_WINDOW_SIZE = 7

        /** Total number of settings. */
        const val COUNT = 10
    }
}
