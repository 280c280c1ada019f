// Stand-in for WorkManager's multi-process API, RemoteWorkManager (androidx.work:work-multiprocess,
// which no registry here serves), used by the ad SDK's Mercury analytics
// (mercury/analytics/MercuryDependencies, mercury/events/MercuryEventSyncScheduler): the work is
// enqueued with the app's own WorkManager (work-runtime), in this process.
package androidx.work.multiprocess

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture

class RemoteWorkManager private constructor(private val workManager: WorkManager) {

    fun beginUniqueWork(
        uniqueWorkName: String,
        existingWorkPolicy: ExistingWorkPolicy,
        work: OneTimeWorkRequest,
    ) = RemoteWorkContinuation(workManager.beginUniqueWork(uniqueWorkName, existingWorkPolicy, work))

    companion object {
        /** Throws IllegalStateException, as WorkManager does, when WorkManager is not set up. */
        @JvmStatic
        fun getInstance(context: Context) = RemoteWorkManager(WorkManager.getInstance(context))
    }
}

class RemoteWorkContinuation internal constructor(private val continuation: WorkContinuation) {

    /**
     * RemoteWorkContinuation.enqueue yields a ListenableFuture of Void; here it is WorkManager's
     * Operation result, which fails when enqueueing fails.
     */
    fun enqueue(): ListenableFuture<Operation.State.SUCCESS> = continuation.enqueue().result
}
