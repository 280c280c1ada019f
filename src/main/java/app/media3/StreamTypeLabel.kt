package app.media3

// Maps the player's numeric content type to a display label
internal object StreamTypeLabel : (Int) -> CharSequence {
    /**
     * Values other than 0, 2 and 4 map to "UNKNOWN".
     */
    override fun invoke(type: Int): CharSequence = when (type) {
        2 -> "HLS"
        0 -> "DASH"
        4 -> "AAC+, MP3"
        else -> "UNKNOWN"
    }
}
