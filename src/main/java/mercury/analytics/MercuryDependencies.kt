/*
 * Builds the analytics plugin's shared objects on demand from the plugin config and an Android
 * context. Each property is created by lazy on first read and then reused. Reading eventScheduler
 * also creates the database and work manager it needs, and reading mapper also creates settings
 * and eventFormatter.
 */
package mercury.analytics

import android.content.Context
import androidx.work.multiprocess.RemoteWorkManager
import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.plugin.config.ConfigMercuryAnalyticsPlugin
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import kotlinx.coroutines.Dispatchers
import mercury.events.MercuryEventMapper
import mercury.events.MercuryEventSyncScheduler
import mercury.events.PayloadEncoder
import mercury.metadata.MetadataProvider
import mercury.network.DeviceNetworkObserver

internal class MercuryDependencies(
    config: ConfigMercuryAnalyticsPlugin,
    context: Context,
) : DependencyProvider {
    override val eventScheduler by lazy {
        // Takes the endpoint and batch size from the config; the workManager passed here may be
        // null.
        MercuryEventSyncScheduler(
            mercuryEndpoint = config.mercuryEndpoint,
            database = database,
            workManager = workManager,
            batchSize = config.eventBatchSize,
        )
    }

    override val database by lazy {
        MercuryEventDatabase.getDatabase(context)
    }

    override val mapper by lazy {
        MercuryEventMapper(context, settings, eventFormatter)
    }

    override val metadataProvider by lazy {
        MetadataProvider()
    }

    override val coroutineContext by lazy {
        // By default the connector's coroutines run on the IO dispatcher.
        Dispatchers.IO
    }

    override val eventFormatter by lazy {
        PayloadEncoder()
    }

    val settings by lazy {
        DeviceNetworkObserver(context)
    }

    val workManager by lazy {
        // Null when RemoteWorkManager cannot be obtained; lazy keeps that null, so later reads do
        // not try again.
        try {
            RemoteWorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            DefaultLogger.e(
                "MercuryPluginDependencies",
                "error using RemoteWorkManager. Please ensure your work manager configuration is setup correctly. ",
                e
            )
            null
        }
    }
}
