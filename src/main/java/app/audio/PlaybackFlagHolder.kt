/*
 * Holds one app-wide observable Boolean, which has no value until one is set.
 */
package app.audio

import androidx.lifecycle.MutableLiveData

object PlaybackFlagHolder {
    val flag = MutableLiveData<Boolean>()
}
