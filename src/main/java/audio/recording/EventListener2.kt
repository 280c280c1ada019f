/*
 * Callback that receives each RecordingEvent; as a fun interface, a lambda can be passed wherever
 * one is expected.
 */
package audio.recording

fun interface EventListener2 {

    fun onEvent(event: RecordingEvent)

}
