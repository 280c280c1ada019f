package com.renvolia.framework.player

import android.content.Context
import analytics2.Analytics2
import androidx.startup.Initializer
import app.di.BaseApplication
import app.cast.CastConfig
import app.cast.CastPlayer
import app.image.PlayerFactory
import app.player2.PlayerConfig
import app.player2.PlayerManager
import app.player6.ServiceSourceFilter
import app.stream.cast.StreamRouteController
import com.renvolia.framework.cast.v3.CastInitializer
import app.wearable2.WearableManager
import com.renvolia.framework.player.wearable.WearableController

class PlayerInitializer : Initializer<PlayerManager> {
    override fun create(context: Context): PlayerManager {
        // The application context is used, so the singleton never holds an activity context.
        // The app's advert sources (the Application's errorReporter) hold the players: the one
        // for streams and the one for files on the device.
        val adSources = (context.applicationContext as? BaseApplication)?.errorReporter
        PlayerManager.init(context.applicationContext, PlayerConfig(
            playerProviderRouter = StreamRouteController(adSources?.primaryAdSource, adSources?.secondaryAdSource,
                ipStreamSelectBehaviour = ServiceSourceFilter(),
                castStreamingPlayerProviders = listOf(CastPlayer(CastConfig()))),
            analytics = Analytics2,
            imageRequestFactory = PlayerFactory(),
            wearableController = WearableController(WearableManager, PlayerManager, null),
            lifecycleManager = null))
        return PlayerManager
    }

    /**
     * The cast player reads the context that the cast initializer holds, so that one runs first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(CastInitializer::class.java)
    }
}
