/*
 * Open base for recording settings; RecordingBinder bounds its configuration type parameter by it.
 */
package audio.recording

open class RecordingConfig {

    companion object {
    }
}
