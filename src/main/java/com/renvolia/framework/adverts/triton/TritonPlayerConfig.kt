/*
 * Wraps an optional player controller for Triton adverts, and the companion hands out one shared
 * instance built without a player.
 */
package com.renvolia.framework.adverts.triton

import consent4.ConfigBase as AdConfigBase
import playback3.PlayerController

class TritonPlayerConfig(val player: PlayerController?) : AdConfigBase() {

    companion object Factory {
        private var instance: TritonPlayerConfig = TritonPlayerConfig(null)

        fun getInstance(): TritonPlayerConfig {
            return instance
        }
    }
}
