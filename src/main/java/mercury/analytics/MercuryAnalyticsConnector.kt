/*
 * Turns each logged analytics event into lifecycle records and stores them for a later upload.
 * onLog maps and inserts on a coroutine in the supplied context, and onSend asks the scheduler to
 * sync the stored events.
 */
package mercury.analytics

import com.obleno.common.analytics.AnalyticsConnector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mercury.events.MercuryEventMapper
import mercury.events.MercuryEventSyncScheduler as EventScheduler
import mercury.events.toMercuryEvent

/**
 * Scheduler, mapper and coroutine context default to the provider's, and each can be passed in
 * separately instead.
 */
internal class MercuryAnalyticsConnector(
    dependencies: DependencyProvider,
    private val eventScheduler: EventScheduler = dependencies.eventScheduler,
    private val mapper: MercuryEventMapper = dependencies.mapper,
    override val coroutineContext: CoroutineContext = dependencies.coroutineContext,
) : AnalyticsConnector, CoroutineScope {

    companion object {
        /**
         * Type name given to every stored lifecycle record.
         */
        private const val MERCURY_EVENT_NAME_AD_LIFECYCLE = "sxmp_pax_beta1_media_ad_lifecycle"
    }

    private fun mapAndEnqueue(event: AnalyticsEvent) {
        // Any exception from mapping or insertion is logged and swallowed here, so one event that
        // fails to map does not fail the coroutine.
        try {
            val lifecycleEvents = mapper.mapToLifecycleEvents(event)
            // An event that maps to no lifecycle event is dropped and nothing is stored.
            if (lifecycleEvents.isEmpty()) {
                return
            }
            // Client fields are built once from the first lifecycle event and shared by every
            // record in this batch.
            val clientFields = mapper.toClientFieldsEvent(event, lifecycleEvents.first())
            val mercuryEvents = mutableListOf<MercuryEvent>()
            for (lifecycleEvent in lifecycleEvents) {
                val payload = lifecycleEvent.toMercuryEvent()
                // Each record gets a fresh random UUID.
                mercuryEvents.add(
                    MercuryEvent(
                        uuid = UUID.randomUUID().toString(),
                        type = MERCURY_EVENT_NAME_AD_LIFECYCLE,
                        event = payload.toByteArray(),
                        clientFields = clientFields.toByteArray(),
                    )
                )
            }
            // All records from one analytics event go in with a single insert call.
            eventScheduler.insertEvents(mercuryEvents)
        } catch (e: Exception) {
            DefaultLogger.e("MercuryAnalyticsConnect", "error while mapping analytics event", e)
        }
    }

    override fun onLog(analyticsEvent: AnalyticsEvent) {
        // onLog returns at once, and the mapping runs on the connector's coroutine context.
        launch {
            mapAndEnqueue(analyticsEvent)
        }
    }

    override fun onSend() {
        // Runs on the caller's thread right away and does not wait for work still running from
        // earlier onLog calls.
        eventScheduler.scheduleSync()
    }
}
