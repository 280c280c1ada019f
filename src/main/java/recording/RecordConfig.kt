/*
 * Recording settings tied to an ActivityHost, with one shared default instance that has no host.
 */
package recording

import app.lifecycle4.ActivityHost
import audio.recording.RecordingConfig

class RecordConfig(val lifecycleManager: ActivityHost?) : RecordingConfig() {
  companion object {
    private val DEFAULT = RecordConfig(null)
    fun getDefault(): RecordConfig = DEFAULT
  }
}
