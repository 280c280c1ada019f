/*
 * Binder base that adds typed configuration and deletion of a finished recording to the start,
 * stop and listener operations of RecordingControl.
 */
package audio.recording

import android.os.Binder

abstract class RecordingBinder<MRConfig: RecordingConfig> : Binder(), RecordingControl {

    abstract fun setConfig(config: MRConfig)

    abstract fun deleteRecording(recordingRequest: RecordingRequest): Boolean
}
