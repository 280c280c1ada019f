/*
 * Stores Mercury events through the database's event DAO and enqueues a one-time upload worker
 * that runs only with a network connection. insertEvents adds each batch's size to an in-memory
 * counter. Once the counter reaches batchSize, it calls scheduleSync, which zeroes the counter and
 * enqueues unique work carrying the endpoint. Without a work manager, events are dropped and never
 * stored.
 */
package mercury.events

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import com.obleno.mercury.plugin.internal.work.MercuryEventSyncWorker
import androidx.work.multiprocess.RemoteWorkManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stores Mercury events in the local database and schedules their sync once enough are pending.
 */
internal class MercuryEventSyncScheduler(
        private val mercuryEndpoint: String,
        private val database: MercuryEventDatabase,
        private val workManager: RemoteWorkManager?,
        private val batchSize: Int
) {

    /**
     * Counts events inserted since the last scheduleSync; it lives only in memory, so each new
     * instance starts from zero.
     */
    private val pendingCount = AtomicInteger(0)

    fun scheduleSync() {
        pendingCount.set(0)
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val data = Data.Builder()
                .putString("mercury_endpoint", mercuryEndpoint)
                .build()

        // KEEP leaves an already enqueued or running sync in place, so repeated calls while one is
        // pending add no second worker.
        OneTimeWorkRequestBuilder<MercuryEventSyncWorker>()
                .addTag("mercury") // inserting tag with work, so it can be identified
                .setInputData(data)
                .setConstraints(constraints)
                .build()
                .also { syncRequest ->
                    workManager?.beginUniqueWork(
                            "obleno_mercury_sync",
                            ExistingWorkPolicy.KEEP,
                            syncRequest
                    )?.enqueue()
                }
    }

    fun insertEvents(events: Collection<MercuryEvent>) {
        if (workManager == null) return
        database.eventDao().insertAll(events)
        // With batchSize 10, 7 pending plus 4 new gives 11, so a sync is scheduled and the count
        // resets to 0.
        if (pendingCount.addAndGet(events.size) >= batchSize) scheduleSync()
    }

    companion object

}
