/*
 * An androidx startup initializer that gives the application context to PlaybackContextHolder and
 * returns the holder; it depends on no other initializer.
 */
package com.renvolia.framework.player.common

import android.content.Context
import androidx.startup.Initializer
import playback2.PlaybackContextHolder

class CommonInitializer : Initializer<PlaybackContextHolder> {
    override fun create(context: Context): PlaybackContextHolder {
        PlaybackContextHolder.init(context.applicationContext)
        return PlaybackContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
