/*
 * Media service contract that adds a mutable, nullable Uri naming where recorded output goes.
 */
package audio.recording

import android.net.Uri

import playback3.MediaService

interface RecordingContent : MediaService {

    var outputUri: Uri?
}
