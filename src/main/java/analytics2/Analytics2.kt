/*
 * Collects analytics events and fans them out to every configured provider, shaped by an
 * AnalyticsMap of pages, event mappings and parameters. configure installs the config and turns on
 * queueing, so send only stores events in pendingEvents until queueing is turned off again. When
 * not queueing, send fills each event's placeholders from the app context, network state and the
 * global value producer, then derives the screen name. It then builds and publishes one parameter
 * map per provider that has a mapping for the event type. Page-view events are raised
 * automatically when a mapped activity or fragment resumes, and placeholder tokens are replaced by
 * plain string substitution.
 */
package analytics2

import android.app.Activity
import android.content.Context
import analytics.Event
import analytics.Event.EventName
import analytics.Event.EventType
import analytics.Event.PlaceHolder
import analytics.Event.PlaceHolderName
import analytics.EventListener2
import analytics.EventProvider
import analytics.Provider
import androidx.fragment.app.Fragment
import app.buildinfo.PackageVersions
import app.connectivity.Connectivity
import app.lifecycle4.FragmentLifecycleListener
import app.log.LogUtils
import com.renvolia.framework.analytics.model.AnalyticsMap
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Analytics2 : EventProvider<AnalyticsConfig>(), FragmentLifecycleListener {

    /**
     * Null until configure runs; every read goes through a safe call, so lookups return null and
     * interceptor checks are skipped before then.
     */
    private var config: AnalyticsConfig? = null
    internal var mappingFeed: MappingFeed? = null
    /**
     * While this is null, send drops non-queued events without logging, and getPage returns null.
     */
    internal var mapping: AnalyticsMap? = null
    internal var queueing = false

    /**
     * Held weakly so the singleton does not keep a Context alive; lateinit means initialize must
     * run before send or getContext is called, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: WeakReference<Context>

    /**
     * Starts with every PlaceHolderName mapped to an empty string; configure replaces it with the
     * config's placeholder types only.
     */
    private var defaultValues: HashMap<PlaceHolder, String> = hashMapOf<PlaceHolder, String>().apply {
        PlaceHolderName.values().forEach { put(it, "") }
    }

    /**
     * A thread-safe queue that holds events sent while queueing is true; configure clears it.
     */
    internal var pendingEvents: ConcurrentLinkedQueue<Event> =
        ConcurrentLinkedQueue()

    /**
     * Filled by initialize and used only by replacePlaceholders, where config.globalStaticValues
     * override entries with the same key.
     */
    private var globalValues: HashMap<PlaceHolder, String> = HashMap()

    override fun onFragmentResumed(fragment: Fragment) {

        config?.lifecycleManager?.activity?.let {

            // Only if attached to this activity

            if (fragment.activity == it) {
                // The delay runs on the main thread, so the fragment can still be checked for
                // visibility after its resume transaction settles; a fragment hidden within 500 ms
                // sends no page view.
                CoroutineScope(Dispatchers.Main).launch {

                    delay(500) // Wait 500 ms before checking visibility

                    if (fragment.isVisible) {

                        if (getPage(fragment::class.java) != null) {

                            // Get the page attached to this fragment and send an event

                            newEvent(EventName.PAGE_VIEW, page = fragment::class.java).apply {
                                (fragment as? EventListener2)?.onEvent(this)
                                // EventListener2 gets the chance to add data to the event before
                                // it is sent.
                                send(this)
                            }

                        }
                    }
                }
            }
        }
    }

    override fun newEvent(eventType: EventType, page: Class<*>?): Event {
        return Event(
            eventType,
            page
        ).apply {
            // Each event gets its own copy, so placeholder writes during send never change
            // defaultValues.
            placeHolders = HashMap(defaultValues)
        }
    }

    override fun send(event: Event) {

        when (queueing) {

            // Queued events skip the interceptor and all enrichment here; nothing in this method
            // ever drains the queue.
            true -> pendingEvents.add(event)

            false -> {

                mapping?.let { map ->

                    if (config?.eventInterceptor == null || config?.eventInterceptor?.accepts(event) == true) {

                        // These overwrite whatever the defaults or the caller set for the same
                        // placeholders, before the global producer runs, so the producer can still
                        // override them.
                        addAppParameters(event)
                        addNetworkParameters(event)

                        config?.globalEventValueProducer?.onEvent(event)

                        // Must run after all placeholders are filled, because the screen name
                        // template is substituted from these values and then stored back as
                        // SCREEN_NAME for the parameter templates.
                        setScreenName(event.page, event.placeHolders)

                        config?.analyticsProviders?.forEach {
                            sendEvent(
                                map,
                                event,
                                it,
                                event.placeHolders
                            )
                        }

                    } else {
                        LogUtils.logInfo(map, "Event (${event.eventType}) blocked at app level")
                    }
                }
            }
        }
    }

    /**
     * Two-step lookup: class to key through config.pages, then key to page through
     * mapping.screenNames; it is null if config, key or mapping is missing.
     */
    fun getPage(pageClass: Class<*>) =
        getPageKey(pageClass)?.let { key -> mapping?.let { findPage(key, it) } }

    override fun onActivityResumed(activity: Activity) {

        config?.lifecycleManager?.activity?.let {

            // The check uses the lifecycle manager's current activity, not the activity parameter.
            if (getPage(it::class.java) != null) {

                // Get the page attached to this activity and send an event

                newEvent(EventName.PAGE_VIEW, page = it::class.java).apply {
                    (it as? EventListener2)?.onEvent(this)
                    send(this)
                }

            }
        }
    }

    internal fun initialize(context: Context) {

        LogUtils.logInfo(this, "init")

        this.context = WeakReference(context)

        val appName = context.getString(R.string.app_name)

        globalValues[PlaceHolderName.APP_NAME] = appName
        globalValues[PlaceHolderName.APP_PACKAGE_NAME] = context.packageName
        globalValues[PlaceHolderName.PLATFORM] = "android"
        // These values feed only the global-parameter substitution; per-event placeholders are
        // refilled later by addAppParameters on each send.
        globalValues[PlaceHolderName.VERSION_NUMBER] = PackageVersions.getVersionName(context)
    }

    fun configure(config: AnalyticsConfig) {

        this.config = config

        // Registered both as observer and as listener, so the activity and fragment resume
        // callbacks reach this object.
        config.lifecycleManager.addObserver(this)
        config.lifecycleManager.addListener(this)

        mappingFeed = MappingFeed(
            config.feedConfig
        )

        // Initialize default values

        defaultValues = hashMapOf()
        // Only these placeholder types start out present on new events, each with an empty string.
        config.placeholderTypes.forEach { ph -> defaultValues[ph] = "" }

        // Set before the coroutine is launched, so events sent right after configure are queued
        // rather than sent against an old or missing mapping.
        queueing = true

        pendingEvents.clear()

        CoroutineScope(Dispatchers.Main).launch(block = SetConfigCoroutine(config))
    }

    private fun setScreenName(pageClass: Class<*>?, events: HashMap<PlaceHolder, String>?) {

        if (events == null) {
            return
        }

        var pageScreenName = ""

        pageClass?.let {

            getPage(it)?.name?.let { pageName ->

                pageScreenName = pageName

                events.forEach {
                    // Each placeholder's token is replaced in turn. For example, if the page name
                    // is T_home, where T is the APP_NAME token, and the app name is Shop, the
                    // screen name becomes Shop_home. The order follows HashMap iteration.
                    pageScreenName =
                        pageScreenName.replace(it.key.placeHolderName, it.value)
                }
            }
        }

        // Written even when no page is found, so SCREEN_NAME is an empty string rather than a
        // stale value.
        events[PlaceHolderName.SCREEN_NAME] = pageScreenName
    }

    private fun sendEvent(
        map: AnalyticsMap,
        event: Event,
        provider: Provider,
        values: HashMap<PlaceHolder, String>
    ) {

        // Nothing is published to a provider whose mapping has no entry for this event's name.
        findEvent(
            provider,
            event.eventType,
            map
        )?.let { event1 ->

            findProvider(provider, map)?.let { providerEntry ->

                var name = event1.name.orEmpty()

                var parameters: HashMap<String, String>?

                if (event.eventType == EventName.PAGE_VIEW) {

                    // Parameters are merged in increasing priority: provider globals, then page
                    // parameters, then the event's own params; later puts win on key clashes.
                    val page = event.page?.let { getPage(it) }

                    // A copy, so page and event parameters never leak into the provider's shared
                    // globalParameters; a provider with none starts from an empty map.
                    val pageParameters = providerEntry.globalParameters.orEmpty().toMutableMap()

                    page?.parameters?.let {
                        pageParameters?.putAll(
                            it
                        )
                    }

                    pageParameters?.putAll(event.params)

                    parameters = buildParameters(event1, pageParameters, values)

                    LogUtils.logInfo(
                        this, "Sending " +
                                "${event.eventType} event :-\nName : $name\n" +
                                "Screen : ${values[PlaceHolderName.SCREEN_NAME]}\n" +
                                "Provider : ${provider.getName()}\n" +
                                "Parameters : $parameters"
                    )

                } else {

                    // A copy, so the event's params do not enter the provider's shared
                    // globalParameters map.
                    parameters = HashMap(providerEntry.globalParameters.orEmpty())

                    parameters?.putAll(event.params)

                    parameters = buildParameters(event1, parameters, values)

                    LogUtils.logInfo(
                        this, "Sending " +
                                "${event.eventType} event :-\nName : $name\n" +
                                "Provider : ${provider.getName()}\n" +
                                "Parameters : $parameters"
                    )
                }

                if (config?.eventInterceptor == null || config?.eventInterceptor?.acceptsFrom(event, provider) == true) {

                    // The parameters built above are passed through buildParameters again, so the
                    // mapped event's templates are merged in once more and substituted again
                    // before publishing.
                    provider.publish(
                        name,
                        event.eventType,
                        values,
                        buildParameters(
                            event1,
                            parameters,
                            values
                        )
                    )

                } else {
                    LogUtils.logInfo(
                        this,
                        "Event (${event.eventType}) to provider " +
                                "${provider.getName()} blocked at app level"
                    )
                }
            }
        }
    }

    private fun buildParameters(
        vEvent: AnalyticsMap.Provider.Event?,
        params: Map<String, String>?,
        values: HashMap<PlaceHolder, String>
    ): HashMap<String, String> {

        // With no mapped event there are no parameters at all, not even the caller's.
        if (vEvent == null) {
            return HashMap()
        }

        val placeHolders = values.entries

        // Mapped event parameters are put last, so on a key clash the mapping's template replaces
        // the caller's value.
        var param: HashMap<String, String> = if (params != null) HashMap(params) else HashMap()

        vEvent.parameters?.let {
            param.putAll(it)
        }

        val paramSet =
            param.entries

        param = HashMap()

        // Each value has every placeholder token substituted. For example, with SCREEN_NAME set to
        // Home, the template T_view, where T is the SCREEN_NAME token, becomes Home_view. Results
        // are copied into a fresh map.
        paramSet.forEach { paramReplace ->

            placeHolders.forEach { placeholder ->
                paramReplace.setValue(
                    paramReplace.value.replace(
                        placeholder.key.placeHolderName,
                        placeholder.value
                    )
                )
            }

            param[paramReplace.key] = paramReplace.value
        }

        return param
    }

    private fun addAppParameters(map: Event) {
        // A cleared context yields empty strings instead of failing.
        map.placeHolders[PlaceHolderName.APP_NAME] = getContext()?.getString(R.string.app_name) ?: ""
        map.placeHolders[PlaceHolderName.APP_PACKAGE_NAME] = getContext()?.packageName.orEmpty()
        map.placeHolders[PlaceHolderName.PLATFORM] = "android"
        map.placeHolders[PlaceHolderName.VERSION_NUMBER] =
            getContext()?.let { PackageVersions.getVersionName(it) } ?: ""
    }

    private fun addNetworkParameters(map: Event) {
        map.placeHolders[PlaceHolderName.NETWORK_CARRIER_NAME] =
            getContext()?.let { Connectivity.getCarrierName(it) } ?: ""
        map.placeHolders[PlaceHolderName.NETWORK_CONNECTION_TYPE] =
            getContext()?.let { Connectivity.getConnectionType(it) } ?: ""
    }

    private fun getContext() = context.get()

    internal fun applyGlobalParameters(
        map: AnalyticsMap,
        params: HashMap<Provider, HashMap<String, String>?>?
    ) {

        params?.forEach {

            val id = it.key.getName()
            val setFromBuilder = it.value

            val mProvider = map.providers?.get(id)

            mProvider?.let { p ->

                val mergedGlobalParams = HashMap<String, String>()
                // Builder-supplied values are put second, so they override the mapping's values
                // for the same key; providers absent from the mapping are skipped.
                mergedGlobalParams.putAll(p.globalParameters ?: HashMap())
                mergedGlobalParams.putAll(setFromBuilder ?: HashMap())

                // This mutates the mapping's provider entry in place, so every later sendEvent
                // reads the merged, substituted globals.
                p.globalParameters = mergedGlobalParams
                replacePlaceholders(p.globalParameters)
            }
        }
    }

    private fun replacePlaceholders(globalParameters: HashMap<String, String>?) {

        // Replace global placeholders in the parameter values

        if (globalParameters == null) {
            return
        }

        val placeholders = hashMapOf<PlaceHolder, String>().apply {

            putAll(globalValues)

            // Static values are put after globalValues, so they win for the same placeholder.
            config?.globalStaticValues?.forEach { put(it.key, it.value) }

        }

        globalParameters.entries.forEach { param ->

            var p = param.value

            placeholders.forEach { ph ->
                p = p.replace(ph.key.placeHolderName, ph.value)
            }

            param.setValue(p)
        }
    }

    private fun findEvent(
        provider: Provider,
        eventType: EventType,
        mapping: AnalyticsMap
    ): AnalyticsMap.Provider.Event? {

        findProvider(provider, mapping)?.let {

            // Event mappings are keyed by the event type's eventName.
            return it.eventMappings?.get(eventType.eventName)

        }

        return null
    }

    private fun findPage(
        pageNameKey: String?, mapping:
        AnalyticsMap
    ): AnalyticsMap.Page? {

        // Look up the page mapping by its key

        if (pageNameKey == null) {
            return null
        }

        // A key missing from screenNames, or a null screenNames map, yields null.
        return mapping.screenNames?.get(pageNameKey)
    }

    private fun getPageKey(clazz: Class<*>): String? {
        return config?.pages?.get(clazz)
    }

    /**
     * Providers are matched by getName(), the same key applyGlobalParameters uses.
     */
    private fun findProvider(provider: Provider, mapping: AnalyticsMap) =
        mapping.providers?.get(provider.getName())

}
