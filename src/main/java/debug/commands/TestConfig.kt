package debug.commands

import playback3.MediaService

/**
 * One stream test: the services played one after another, how long each must still be playing
 * after it starts, and whether the report is emailed.
 */
class TestConfig(
    val name: String,
    val services: List<MediaService>,
    val checkDelayMs: Long,
    val reportEnabled: Boolean,
)
