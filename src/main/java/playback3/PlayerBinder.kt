/*
 * Binder that is also a PlayerController, with a typed playback config that can be read and
 * replaced.
 */
package playback3

import android.os.Binder

abstract class PlayerBinder<PConfig : PlaybackConfig> : Binder(), PlayerController {
    abstract fun getConfig(): PConfig
    abstract fun setConfig(config: PConfig)

    companion object
}
