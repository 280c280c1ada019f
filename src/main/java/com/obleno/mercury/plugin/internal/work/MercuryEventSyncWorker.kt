/*
 * Runs as WorkManager work, uploading all stored events in one request. A missing endpoint fails
 * the work outright. An empty store succeeds without sending anything. An IOException from the
 * post asks WorkManager to retry and leaves the rows in place.
 */
package com.obleno.mercury.plugin.internal.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mercury.events.PayloadEncoder
import mercury.events.toEventFrame

/**
 * Posts the stored Mercury events, as one event frame, to the endpoint the scheduler hands on
 * ("mercury_endpoint"), and deletes them once the endpoint has taken them; after a failed post
 * they stay stored and the work is retried.
 */
internal class MercuryEventSyncWorker(appContext: Context, workerParameters: WorkerParameters) :
        CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        // A missing or blank endpoint returns failure rather than retry, since running again with
        // the same input cannot succeed.
        val endpoint = inputData.getString("mercury_endpoint")?.takeIf { it.isNotBlank() }
                ?: return Result.failure()
        // The database read, the HTTP call and the deletes all block, so they run on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            val dao = MercuryEventDatabase.getDatabase(applicationContext).eventDao()
            val events = dao.getAll()
            if (events.isEmpty()) return@withContext Result.success()
            try {
                // Only an IOException is caught below; exceptions of any other type are not caught
                // here.
                Utils.apiCall(
                        endpoint,
                        Utils.HttpMethodEnum.POST,
                        mapOf("Content-Type" to "application/x-protobuf"),
                        events.toEventFrame(PayloadEncoder()).toByteArray(),
                        null
                )
                // Deletes only the events read above, by uuid, so events stored while the post was
                // running stay for the next run.
                events.forEach { dao.deleteByUuid(it.uuid) }
                Result.success()
            } catch (e: IOException) {
                DefaultLogger.e("MercuryEventSyncWorker", "error sending mercury events", e)
                Result.retry()
            }
        }
    }
}
