/*
 * Builds one InteractiveAdController for each ad when the SDK reports that ad's Initialized state,
 * then forwards the ad's later state changes to it. Controllers stay in a map keyed by the ad data
 * until the controller reports that it has finished. Receiving the ad manager registers for
 * process-state changes, and actions queued in backgroundActionsList start when the app returns to
 * the foreground. Parsing is lenient: a missing or bad detector drops the whole ad, while a bad
 * action only leaves its index out.
 */
package com.obleno.interactivead

import android.net.Uri
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent
import com.ad.core.module.ModuleLifecycle
import com.ad.core.module.ModuleLifecycleConfig
import com.ad.core.module.ModuleManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.detection.Detector
import com.obleno.interactivead.internal.model.*
import interactive.InteractiveAdController
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * The interactive-ads module: for each ad whose AdParameters describe a detector and its actions,
 * it builds their InteractiveAdController and hands it the ad's state changes. The AdParameters
 * are JSON: {"detector": {"id", "params", "notifications", "trackingEvents"}, "actions": [{"id",
 * "params", "notifications", "trackingEvents"}, ...]}; the detector's action index points into
 * "actions". The SDK start (AdsCore) registers it; once started it receives the ad managers.
 */
object InteractivityManager : ModuleConnector, AdSDK.ProcessStateListener, ModuleLifecycle<InteractivityManager.ConfigInteractiveAd> {

    /** How long the microphone may stay open, in seconds, and whether the silence length is ignored. */
    class ConfigInteractiveAd(val maxMicOpen: Double = 10.0, val ignoreSilenceDuration: Boolean = false,
                              override val enabled: Boolean = true) : ModuleLifecycleConfig

    /**
     * initialize replaces this value. Until then the defaults apply: 10 seconds of microphone,
     * silence length honoured, and enabled.
     */
    var configInteractiveAd = ConfigInteractiveAd()

    override val moduleId = "interactivity"

    override val configClass = ConfigInteractiveAd::class

    override fun validatedConfiguration(config: Any) = config as? ConfigInteractiveAd ?: ConfigInteractiveAd()

    override fun defaultConfiguration() = ConfigInteractiveAd()

    override fun initialize(plugin: ConfigInteractiveAd, callback: (() -> Unit)?) {
        configInteractiveAd = plugin
        callback?.invoke()
    }

    /**
     * Adds this connector to ModuleManager only after initialization finishes; uninitialize
     * removes it again.
     */
    override fun onInitializationFinish() = ModuleManager.add(this)

    override fun uninitialize() = ModuleManager.remove(this)

    override fun activityOnDestroy() {}

    /** Actions detected while the app was in the background; they start when it comes back. */
    val backgroundActionsList: MutableList<Action> = CopyOnWriteArrayList()

    /**
     * Keyed by the ad data object. An entry leaves only when its controller calls onFinished, so
     * an ad that never finishes keeps its controller.
     */
    private val controllers = mutableMapOf<AdDataForModules, InteractiveAdController>()
    private val gson = Gson()

    /**
     * Maps each detector id to the class its params object is read into. An id missing from this
     * map is read with null params.
     */
    private val detectorParams = mapOf(
        Detector.DetectionId.SHAKE to ShakeParams::class.java,
        Detector.DetectionId.TAP_TAP to TapTapParams::class.java,
        Detector.DetectionId.SPEECH to SpeechParams::class.java,
        Detector.DetectionId.IN_APP_NOTIFICATION to DetectorParams::class.java
    )

    /**
     * The same for actions. An action id not listed here still becomes action data, but with null
     * params.
     */
    private val actionParams = mapOf(
        Action.ActionId.BROWSE to BrowseParams::class.java,
        Action.ActionId.CALENDAR to CalendarParams::class.java,
        Action.ActionId.CALL to CallParams::class.java,
        Action.ActionId.DOWNLOAD_IMAGE_FILE to DownloadImageParams::class.java,
        Action.ActionId.DOWNLOAD_PASS_FILE to DownloadPassParams::class.java,
        Action.ActionId.NAVIGATE to NavigateParams::class.java,
        Action.ActionId.PERMISSION to PermissionParams::class.java,
        Action.ActionId.PLAY_MEDIA_FILE to PlayMediaFileParams::class.java,
        Action.ActionId.SEND_EMAIL to SendEmailParams::class.java
    )

    /**
     * Controllers hold this listener only weakly, but as a field of the singleton it stays
     * reachable for as long as the process runs.
     */
    private val owner = object : InteractiveAdController.Listener {
        override fun onEvent(controller: InteractiveAdController, event: InteractivityEvent) {}

        override fun onCouponClicked(controller: InteractiveAdController, url: Uri) = false

        // Removing the entry lets a later Initialized event for the same ad data build a fresh
        // controller.
        override fun onFinished(controller: InteractiveAdController) {
            controllers.remove(controller.getAdData())
        }
    }

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {
        AdSDK.addListener(this)
    }

    /**
     * Only state events of an ad get through. For example, a state other than Initialized for an
     * ad without a controller is ignored. If createController returns null, the event is dropped
     * too, and a later Initialized tries again.
     */
    override fun onEventReceived(event: ModuleEvent) {
        val ad = event.ad ?: return
        val state = event.type as? AdEvent.Type.State ?: return
        val controller = controllers[ad]
            ?: (if (state == AdEvent.Type.State.Initialized) createController(event.adBaseManagerForModules, ad) else null)
            ?: return
        controller.onAdStateChanged(state)
    }

    /**
     * Only a move to the foreground acts. The list is copied and emptied before any action starts,
     * so each queued action is started once.
     */
    override fun onUpdateProcessState(isForeground: Boolean) {
        if (!isForeground) return
        val actions = backgroundActionsList.toList()
        backgroundActionsList.clear()
        actions.forEach { it.start() }
    }

    /**
     * Returns null, and creates no controller, in any of these cases: AdParameters are absent or
     * not valid JSON, there is no detector object, the detector id is unknown, or the factory
     * builds no detector. Actions are keyed by their position in the JSON array. With [unreadable,
     * browse], browse sits at key 1, the index a detector uses.
     */
    private fun createController(manager: AdBaseManagerForModules, ad: AdDataForModules): InteractiveAdController? {
        val json = ad.adParametersString?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return null
        val method = json.optJSONObject("detector")?.let { methodTypeData(it) } ?: return null
        val detector = Detector.DetectorFactory().createDetector(method) ?: return null
        val actions = mutableMapOf<Int, Action>()
        json.optJSONArray("actions")?.let { list ->
            for (i in 0 until list.length()) {
                list.optJSONObject(i)?.let { actionTypeData(it) }?.let { Action.ActionFactory().createAction(it) }
                    ?.let { actions[i] = it }
            }
        }
        // The listener is set and the controller stored before notifyDetectorReady, so a callback
        // made during that call already finds the controller in the map.
        return InteractiveAdController(manager, ad, detector, actions).also {
            it.setListener(WeakReference(owner))
            controllers[ad] = it
            it.notifyDetectorReady()
        }
    }

    private fun methodTypeData(json: JSONObject): MethodTypeData? {
        val id = Detector.DetectionId.values().firstOrNull { it.value == json.optString("id") } ?: return null
        return MethodTypeData(id, read(json, "params", detectorParams[id]), notifications(json), trackingEvents(json))
    }

    private fun actionTypeData(json: JSONObject): ActionTypeData? {
        val id = Action.ActionId.values().firstOrNull { it.value == json.optString("id") } ?: return null
        return ActionTypeData(id, read(json, "params", actionParams[id]), notifications(json), trackingEvents(json))
    }

    /**
     * A missing params object is read as an empty JSON object, which gives an instance with
     * nothing set from JSON rather than null. A null type gives null.
     */
    private fun <T> read(json: JSONObject, name: String, type: java.lang.reflect.Type?): T? =
        type?.let { gson.fromJson<T>((json.optJSONObject(name) ?: JSONObject()).toString(), it) }

    /**
     * Checked with optJSONObject first, so a missing or non-object notifications entry gives null
     * instead of an empty map.
     */
    private fun notifications(json: JSONObject): Map<String, NotificationData>? =
        json.optJSONObject("notifications")?.let { read(json, "notifications", object : TypeToken<Map<String, NotificationData>>() {}.type) }

    private fun trackingEvents(json: JSONObject): Map<String, List<String>>? =
        json.optJSONObject("trackingEvents")?.let { read(json, "trackingEvents", object : TypeToken<Map<String, List<String>>>() {}.type) }
}
