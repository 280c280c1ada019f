/*
 * Connects the ad SDK's module system to a CylalixModel. initialize builds, initializes,
 * subscribes to and prepares the model. onInitializationFinish registers a connector with
 * ModuleManager that turns ad state, position and error events into model calls. uninitialize
 * reverses this: it unregisters the connector, detaches the listener, cleans up the model and
 * drops it. The initialized flag, the model reference and the connector's captured player are
 * shared across these calls, and every model call is a safe call, so events that arrive while no
 * model exists are ignored.
 */
package com.obleno.cylalix.plugin

import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent
import com.ad.core.module.ModuleLifecycle
import com.ad.core.module.ModuleManager
import com.obleno.common.AdPlayer
import com.obleno.common.log.DefaultLogger
import com.obleno.cylalix.plugin.config.ConfigCylalixPlugin
import com.obleno.cylalix.plugin.internal.CylalixModelInterface
import com.obleno.cylalix.plugin.internal.CylalixModel
import kotlin.reflect.KClass

object CylalixPlugin: ModuleLifecycle<ConfigCylalixPlugin>, CylalixModelInterface.Listener {

    init {
        DefaultLogger.d("CylalixPlugin", "CYLALIX Plugin init entered")
    }

    /**
     * Guards initialize and uninitialize so that repeated calls of either one do nothing; each
     * method flips it before doing any work.
     */
    private var initialized: Boolean = false

    /**
     * Null before initialize and after uninitialize; the connector reaches the model only through
     * safe calls, so events in those windows are dropped.
     */
    internal var cylalixModel: CylalixModel? = null

    override val moduleId: String = "cylalix"

    override val configClass: KClass<ConfigCylalixPlugin> = ConfigCylalixPlugin::class

    /**
     * Any object that is not a ConfigCylalixPlugin falls back to a fresh default instead of
     * failing the cast.
     */
    override fun validatedConfiguration(config: Any): ConfigCylalixPlugin {
        return (config as? ConfigCylalixPlugin) ?: ConfigCylalixPlugin()
    }

    override fun defaultConfiguration(): ConfigCylalixPlugin {
        return ConfigCylalixPlugin()
    }

    override fun activityOnDestroy() {
        cylalixModel?.onDestroy()
    }

    override fun onInitializationFinish() {
        // The connector is registered here rather than in initialize, so module events start
        // flowing only after the SDK reports that initialization has finished; uninitialize
        // removes the same instance.
        ModuleManager.add(moduleConnector)
    }

    override fun uninitialize() {
        if (!initialized) {
            // Already uninitialized.
            return
        } else {
            // Cleared first, so a second uninitialize call returns at the check above instead of
            // cleaning up twice.
            initialized = false
        }

        // Stop receiving module events
        ModuleManager.remove(moduleConnector)

        // Remove CYLALIX modelListener
        cylalixModel?.removeListener(this)

        // Calling cleanups
        cylalixModel?.cleanup()

        // Remove reference
        cylalixModel = null
    }

    override fun initialize(plugin: ConfigCylalixPlugin, callback: (() -> Unit)?) {
        // Already initialized.
        if (initialized) {
            // A repeated initialize still invokes the callback so the caller can continue, but it
            // keeps the existing model and builds no new one.
            callback?.invoke()
            return
        } else {
            initialized = true
        }

        val model = CylalixModel(AdSDK.applicationContext)
        cylalixModel = model
        model.initialize()
        // The listener is added after model.initialize and before prepare, so anything the model
        // reports during prepare already reaches this object.
        cylalixModel?.addListener(this)
        cylalixModel?.prepare()

        callback?.invoke()

    }

    internal val moduleConnector: ModuleConnector = object: ModuleConnector {
        // Captured at FirstAdWillInitialize and cleared at AllAdsCompleted; only startTracking
        // reads it, to pass the current volume.
        private var adPlayer: AdPlayer? = null

        override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {
            DefaultLogger.d("CylalixPlugin", "AdBaseManager created - Setting up CYLALIX Factories")
            // If this arrives before initialize() or after uninitialize(), cylalixModel is null and
            // no factories are set up.
            cylalixModel?.setupCylalixFactories()
        }

        override fun onEventReceived(event: ModuleEvent) {
            // Event types not listed here fall through to the empty else branch and are ignored;
            // VolumeChanged is also ignored, so a volume change reaches the model only through the
            // value read when tracking starts.
            when (event.type) {
                // AdEvent types
                AdEvent.Type.Other.Prepare -> DefaultLogger.d("CylalixPlugin", "Event.Other.Prepare")

                AdEvent.Type.Other.AdAdded -> DefaultLogger.d("CylalixPlugin", "Event.Other.AdAdded")

                AdEvent.Type.Other.AdRemoved -> DefaultLogger.d("CylalixPlugin", "Event.Other.AdRemoved")

                AdEvent.Type.Other.VolumeChanged -> {}

                AdEvent.Type.Other.Error -> {
                    DefaultLogger.d("CylalixPlugin", "Event.Other.Error - ${event.error?.message}")
                    // A null error or message is replaced by a placeholder, so the model always
                    // receives non-null text.
                    cylalixModel?.onError(event.error?.message ?: "(null message)")
                }
                // AdEvent States
                AdEvent.Type.State.NotUsed -> DefaultLogger.d("CylalixPlugin", "Event.State.NotUsed")

                AdEvent.Type.State.PlaybackError -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.PlaybackError - ${event.error?.message}")
                    // A playback error reports the message first and then ends tracking, the same
                    // ending that DidFinishPlaying triggers.
                    cylalixModel?.onError(event.error?.message ?: "(null message)")

                    cylalixModel?.finishCylalixTracking()

                }

                AdEvent.Type.State.FirstAdWillInitialize -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.FirstAdWillInitialize --> Saving adPlayer instance")
                    // Taken from the event's manager so that a later DidStartPlaying can read the
                    // player's volume.
                    adPlayer = event.adBaseManagerForModules.adPlayer
                    DefaultLogger.d("CylalixPlugin", "AdBaseManager created")
                }
                AdEvent.Type.State.Initialized -> DefaultLogger.d("CylalixPlugin", "Event.State.Initialized - Ad Initialized")

                AdEvent.Type.State.ReadyForPlay -> DefaultLogger.d("CylalixPlugin", "Event.State.ReadyForPlay - Ad ${event.ad?.id} - did finish loading")

                AdEvent.Type.State.DidStartPlaying -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.DidStartPlaying - Ad ${event.ad?.id} - did start playing")
                    // Starting CYLALIX session right before play
                    startTracking(event)
                }

                AdEvent.Type.State.DidResumePlaying -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.DidResumePlaying: Ad ${event.ad?.id} - did resume playing")
                    cylalixModel?.onResume()
                }

                AdEvent.Type.State.DidPausePlaying -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.DidPausePlaying - Ad ${event.ad?.id} - did pause playing")
                    cylalixModel?.onPause()
                }

                AdEvent.Type.State.DidFinishPlaying -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.DidFinishPlaying - Ad ${event.ad?.id} - did finish playing")

                    cylalixModel?.finishCylalixTracking()
                }

                AdEvent.Type.State.AllAdsCompleted -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.AllAdsCompleted - Ad - all ads did finish playing (trigger Cylalix ad session end)")
                    // Release the adPlayer instance
                    adPlayer = null
                }

                AdEvent.Type.State.DidSkip -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.DidSkip - Ad DidSkip")
                    cylalixModel?.onSkip()
                }

                AdEvent.Type.State.AdUpdated -> {
                    DefaultLogger.d("CylalixPlugin", "Event.State.AdUpdated: - AdUpdated")
                }

                AdEvent.Type.Position.FirstQuartile -> {
                    DefaultLogger.d("CylalixPlugin", "Event.Position.FirstQuartile: Ad ${event.ad?.id} - first quartile")
                    cylalixModel?.onFirstQuartile()
                }

                AdEvent.Type.Position.Midpoint -> {
                    DefaultLogger.d("CylalixPlugin", "Event.Position.Midpoint: Ad ${event.ad?.id} - midpoint")
                    cylalixModel?.onMidpoint()

                }

                AdEvent.Type.Position.ThirdQuartile -> {
                    DefaultLogger.d("CylalixPlugin", "Event.Position.ThirdQuartile: Ad ${event.ad?.id} - third quartile")
                    cylalixModel?.onThirdQuartile()
                }

                AdEvent.Type.Position.Complete -> {
                    DefaultLogger.d("CylalixPlugin", "Event.Position.Complete: Ad ${event.ad?.id} - complete")
                    cylalixModel?.onComplete()
                }

                AdEvent.Type.State.Unknown -> DefaultLogger.d("CylalixPlugin", "Event.State.Unknown")

                else -> {}
            }
        }

        // Does nothing when the event carries no ad. Otherwise it passes the ad's verifications,
        // type, id, skip offset and duration, with the volume and video view id, to the model.
        // With no captured player, the volume defaults to 1.0f. For example, an ad with a null
        // duration played after AllAdsCompleted starts tracking with a duration of 86400.0 and a
        // volume of 1.0f.
        private fun startTracking(event: ModuleEvent) {
            event.ad?.also { ad ->
                cylalixModel?.setupAndStartCylalixTracking(
                    verifications = ad.allVastVerifications,
                    adApparentAdType = ad.apparentAdType(),
                    adId = ad.id,
                    skipOffset = ad.skipOffset,
                    adDuration = ad.duration ?: 86400.0, // 1 day
                    volume = adPlayer?.volume ?: 1.0f,
                    videoViewId = event.adBaseManagerForModules.videoViewId
                )
            }
        }
    }
}
