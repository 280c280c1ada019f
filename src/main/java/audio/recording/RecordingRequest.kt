/*
 * Immutable description of one recording: output file name, format and encoder codes, channel
 * count, sample rate, bit rate, duration and progress interval, plus the content target and
 * permission rationale texts. Every value is fixed at construction, and content is the only
 * parameter exposed directly as a property.
 */
package audio.recording

import permissions.request.PermissionTexts

/**
 * Only content and permissionRationalText lack defaults; the rest give one channel at 44100, bit
 * rate 96000 * 4 = 384000, durationMs 20000 and progressUpdateInterval 100.
 */
class RecordingRequest(

    outPutFileName:     String                  = "microphone_recording",
    outputFormat:       Int                     = 1,
    audioEncoder:       Int                     = 1,
    numberOfChannels:   Int                     = 1,
    sampleRate:         Int                     = 44100,
    encodingBitRate:    Int                     = 96000 * 4,
    val content:        RecordingContent,
    permissionRationalText: PermissionTexts,
    durationMs:         Long                    = 20000,
    progressUpdateInterval: Long                = 100,
    startRecordingFollowingPermission: Boolean  = false ) {

    /**
     * Several parameters are exposed under different names: outPutFileName becomes outputFileName,
     * numberOfChannels becomes channelCount, encodingBitRate becomes bitRate, and
     * permissionRationalText becomes permissionRationaleText.
     */
    val outputFileName:     String  = outPutFileName
    val outputFormat:       Int     = outputFormat
    val audioEncoder:       Int     = audioEncoder
    val channelCount:       Int     = numberOfChannels
    val sampleRate:         Int     = sampleRate
    val bitRate:            Int     = encodingBitRate
    val permissionRationaleText : PermissionTexts   = permissionRationalText
    val durationMs:         Long    = durationMs
    val progressUpdateInterval: Long = progressUpdateInterval
    val startRecordingFollowingPermission : Boolean = startRecordingFollowingPermission

    override fun toString(): String {
        return "AIMLocationRequest()"
    }

    companion object {
    }
}
