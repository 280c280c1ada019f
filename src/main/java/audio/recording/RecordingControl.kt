/*
 * Contract for starting and stopping a recording, with EventListener2 registration for receiving
 * its events.
 */
package audio.recording

interface RecordingControl {

    fun stopRecording()

    fun addListener(listener: EventListener2)

    fun startRecording(request: RecordingRequest)

    fun removeListener(listener: EventListener2)

}
