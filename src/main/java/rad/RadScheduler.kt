/*
 * Periodically hands claimed event batches to the uploader. A main-looper Handler reposts one
 * runnable every interval. Each run collects pending events on an IO coroutine, queues each URL's
 * list with RadUploadAudioSessions, and triggers an upload when anything was found.
 */
package rad

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object RadScheduler {

    private val handler: android.os.Handler =  Handler(Looper.getMainLooper())
    private var progressIntervalSeconds : Long = 1 * 60 * 60
    private var batchSize : Int = 100

    fun start(intervalSeconds:Long, batchSizeVal:Int){
        // Non-positive intervals and batch sizes outside 1 to 900 keep the previous values; on
        // defaults, start(0, 1000) keeps 3600 seconds and 100.
        progressIntervalSeconds = if (intervalSeconds > 0) intervalSeconds else progressIntervalSeconds
        batchSize = if (1 <= batchSizeVal && 900 >= batchSizeVal) batchSizeVal else batchSize

        // Clearing pending posts first stops a second repeating chain when start is called again;
        // the direct run fires at once.
        handler.removeCallbacks(progressRunnable)
        progressRunnable.run()
    }

    fun stop(){
        handler.removeCallbacks(progressRunnable)
    }


    private val progressRunnable = object : Runnable {
        override fun run() {
            // Reposting before the work keeps the cadence fixed however long collection takes.
            handler.postDelayed(this, progressIntervalSeconds * 1000)

            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                val results = RadPersistentStore.collectPendingEvents(batchSize)
                results.keys.forEach { url ->
                    results[url]?.let {
                        RadUploadAudioSessions.enqueueEvents(url, it)
                    }
                }

                if(results.isNotEmpty()) {
                    RadUploadAudioSessions.triggerUpload()
                }
            }
        }
    }
}
