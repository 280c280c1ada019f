/*
 * Reports whether output devices of given kinds are present, by scanning AudioManager's list of
 * output devices. Both public checks share one private lookup that takes the device types to
 * accept.
 */
package audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

private fun Context.hasOutput(vararg types: Int): Boolean {
    // AudioManager.getDevices needs API 23, so older devices always report no such output.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
    // One matching output device is enough. For example, a connected A2DP device makes the
    // Bluetooth check true whether or not wired headphones are present.
    return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in types }
}

/** True when audio can go out to a Bluetooth device (A2DP or SCO). */
fun Context.isBluetoothAudioConnected(): Boolean =
    hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLUETOOTH_SCO)

/** True when wired headphones or a headset (jack or USB) are plugged in. */
fun Context.isHeadphonesConnected(): Boolean =
    hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_USB_HEADSET)
