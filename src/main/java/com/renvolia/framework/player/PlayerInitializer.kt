package com.renvolia.framework.player

import android.content.Context
import androidx.startup.Initializer
import app.player2.PlayerManager

class PlayerInitializer : Initializer<PlayerManager> {
    override fun create(context: Context): PlayerManager {
        // The application context is used, so the singleton never holds an activity context.
        PlayerManager.init(context.applicationContext)
        return PlayerManager
    }

    /**
     * It has no dependencies, so App Startup may run it in any order.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
