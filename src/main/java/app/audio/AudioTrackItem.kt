/*
 * Plays a recorded file through the Service2 base: setting outputUri rebuilds the item's sources
 * from that file.
 */
package app.audio

import android.net.Uri
import app.player2.Service2
import audio.recording.RecordingContent

class AudioTrackItem : Service2(), RecordingContent {
    override var outputUri: Uri? = null
        set(value) {
            field = value
            // Clearing first means null leaves no sources, and each new value replaces the offline
            // source instead of adding another.
            getSources().clear()
            if (value != null) {
                OfflineSource().also { source ->
                    addSource(source)
                    OfflineSource.FileStream().also { stream ->
                        stream.fileUri = value
                        stream.theMimeType = "audio/mp3"
                        source.setOfflineStream(stream)
                    }
                }
            }
        }
}
