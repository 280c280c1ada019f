/*
 * Gathers the connector's collaborators behind one internal interface. The connector then needs a
 * single object, and another implementation, such as one with a different coroutine context, can
 * stand in for the real one.
 */
package mercury.analytics

import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import kotlin.coroutines.CoroutineContext
import mercury.events.MercuryEventMapper
import mercury.events.MercuryEventSyncScheduler
import mercury.events.PayloadEncoder
import mercury.metadata.MetadataProvider

/** What the Mercury analytics connector works with. */
internal interface DependencyProvider {
    val eventScheduler: MercuryEventSyncScheduler
    val database: MercuryEventDatabase
    val mapper: MercuryEventMapper
    val metadataProvider: MetadataProvider
    val coroutineContext: CoroutineContext
    val eventFormatter: PayloadEncoder
}
