/*
 * Finds the first 11-character id that follows any known link marker, anywhere in the string,
 * using a regex compiled once.
 */
package com.renvolia.templateapp.core.youtube

private val VIDEO_ID = Regex("""(?:youtu\.be/|[?&]v=|/embed/|/shorts/|/v/)([A-Za-z0-9_-]{11})""")

/**
 * The video id in a YouTube link (watch?v=ID, youtu.be/ID, /embed/ID, /shorts/ID or /v/ID); null
 * when the link holds none.
 */
fun String.extractYouTubeVideoId(): String? = VIDEO_ID.find(this)?.groupValues?.get(1)
